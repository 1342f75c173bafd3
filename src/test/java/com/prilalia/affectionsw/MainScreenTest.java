/*
 * Runs MainActivity against the mock server with a user already signed in: the tabs, the search
 * icon and the back key's exit dialog, then how the ads behave for a stored click of 2 and of 3.
 * openMain seeds AppConfig, empties the cached interstitial in AdState, a static singleton, so no
 * earlier value counts, and waits for the quotation list before a test looks at it.
 */
package com.prilalia.affectionsw;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prilalia.affectionsw.a.AdState;
import com.prilalia.affectionsw.ui.main.MainActivity;
import com.prilalia.affectionsw.ui.main.user.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    private MainActivity openMain(int click) {
        signIn(click, 1, 0);
        AdState.getInstance().setCachedAd(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_fragment_quotations);
        // Waits for 17 list items and for row 1 to have a view, since headerAdContainer reads it.
        waitUntil(() -> list.getAdapter().getItemCount() == 17 && list.findViewHolderForAdapterPosition(1) != null);
        return main;
    }

    private static ViewGroup headerAdContainer(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView_fragment_quotations);
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ad_container_header);
    }

    @Test
    public void tabsSearchIconAndTheBackKeysExitDialog() {
        MainActivity main = openMain(0);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(1).getIcon());

        main.findViewById(R.id.imageView_search_main).performClick();
        // getNextStartedActivity takes the intent the search icon sent.
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // true means MainActivity consumed the back key; the dialog is looked for only after 300
        // ms of emulated time.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleFor(300);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.exit_msg), shadowOf(dialog).getMessage().toString());
        // The negative button is the one that finishes the activity here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(10);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerAndHeaderNativeLandInTheirContainersAndTheInterstitialIsCachedThenShown() {
        MainActivity main = openMain(2);
        // With a show count of 2 the banner is ad_container's first child and the header gets
        // exactly one native view.
        assertTrue(((ViewGroup) main.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);
        ViewGroup header = headerAdContainer(main);
        waitUntil(() -> header.getChildCount() == 1);
        assertTrue(header.getChildAt(0) instanceof UnifiedNativeAdView);

        // Waits for the interstitial to load; the back key then shows it and empties the cached
        // slot.
        waitUntil(() -> AdState.getInstance().getCachedAd() != null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(AdState.getInstance().getCachedAd());
    }

    @Test
    public void nothingLoadsOnceTheShowCountIsOverTwo() {
        // With 3 nothing loads: after three seconds of emulated time both containers are empty and
        // no interstitial is cached.
        MainActivity main = openMain(3);
        idleFor(3000);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(0, headerAdContainer(main).getChildCount());
        assertNull(AdState.getInstance().getCachedAd());
    }
}
