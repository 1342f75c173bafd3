/*
 * Robolectric tests for loading the two quotation lists: the first page, pull-to-refresh, loading
 * more and the end of paging, plus the failure toast, the empty-list toasts and cancelling when
 * the screen closes. Recorded list queries are collected in listRequests, and field reads a named
 * parameter from one of them. checkPaging holds the shared paging checks, and each tab passes in
 * its own list, refresh layout and expected category.
 */
package com.prilalia.affectionsw;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prilalia.affectionsw.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class QuotationListsTest extends AppTestBase {

    @Test
    public void homeTabListsRefreshesAndLoadsMore() throws Exception {
        signIn(0, 1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's requests are expected to carry this category name.
        checkPaging(main, R.id.recyclerView_fragment_quotations, R.id.swipe_refresh_quotations, "心情");
    }

    @Test
    public void secondTabLoadsOnceShownThenRefreshesAndLoadsMore() throws Exception {
        signIn(0, 1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerView_fragment_quotations);
        waitUntil(() -> home.getAdapter().getItemCount() == 17);
        idleFor(500);
        // The second tab must not fetch anything before it is shown: after the home list fills and
        // 500 ms of idle time pass, only one list request exists.
        assertEquals(1, listRequests.size());

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        checkPaging(main, R.id.recyclerView, R.id.refreshLayout, "经典");
        int requests = listRequests.size();
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        idleFor(500);
        // Switching away from the second tab and back must not refetch, so the request count stays
        // the same.
        assertEquals(requests, listRequests.size());
    }

    @Test
    public void listFailureEndsTheRefreshWithTheNoDataToast() {
        // Set before sign-in and activity setup so that the very first fetch fails.
        failLists = true;
        signIn(0, 1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_quotations)).isRefreshing());
    }

    @Test
    public void anEmptyListEndsTheRefreshOnBothTabs() {
        // With zero quotations, the home tab shows no_data while the second tab shows
        // one_data_error, so the same empty result gives a different toast on each tab.
        quotationCount = 0;
        signIn(0, 1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(main.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_quotations)).isRefreshing());

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(main.getString(R.string.one_data_error), ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void closingTheMainScreenCancelsTheListRequest() {
        // The response is held back for 2 seconds so the request is still open when the activity
        // is destroyed. An empty adapter afterwards shows that the late response was never
        // applied.
        listDelaySeconds = 2;
        signIn(0, 1, 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.recyclerView_fragment_quotations);
        waitUntil(() -> listRequests.size() == 1);
        main.pause().stop().destroy();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private void checkPaging(MainActivity main, int listId, int refreshId, String category) throws Exception {
        RecyclerView list = main.findViewById(listId);
        SwipeRefreshLayout refresh = main.findViewById(refreshId);
        // Row 1 must also be bound, because the ad header is checked there.
        waitUntil(() -> list.getAdapter().getItemCount() == 17 && list.findViewHolderForAdapterPosition(1) != null);
        assertFalse(refresh.isRefreshing());
        assertEquals("Quote 0", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_home)).getText().toString());
        assertNotNull(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ad_container_header));
        // The newest recorded request is this tab's first page.
        String first = listRequests.get(listRequests.size() - 1);
        assertEquals("0", field(first, "offset"));
        assertEquals("16", field(first, "limit"));
        assertEquals("1", field(first, "random"));
        // The first page is expected to ask for offset 0, limit 16, random 1 and the signed-in
        // user u1.
        assertEquals("u1", field(first, "userId"));
        assertTrue(first, first.contains("categoryNames=" + category));

        // The refresh is fired through SwipeRefreshLayout's private mListener, the same call a
        // user pull makes. This depends on that field name in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
        assertEquals(17, list.getAdapter().getItemCount());
        // A refresh asks for offset 0 again and the count stays 17, so the list is replaced rather
        // than appended to.
        assertEquals("0", field(listRequests.get(listRequests.size() - 1), "offset"));

        list.scrollToPosition(16);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        // The next offset is 16, the number of quotations requested, not the 17 rows shown. Going
        // from 17 to 21 rows means the second batch held 4 items.
        assertEquals("16", field(listRequests.get(listRequests.size() - 1), "offset"));
        // A batch under 15 ends paging.
        int requests = listRequests.size();
        list.scrollToPosition(20);
        idleFor(500);
        // Binding the new last row must not request again, so the count is unchanged after 500 ms.
        assertEquals(requests, listRequests.size());
    }
}
