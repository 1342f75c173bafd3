/*
 * Robolectric tests for the copy and download actions on quotation rows in both main tabs and on
 * the detail screen. Before each test, both storage permissions are granted, the user is signed in
 * and MainActivity is built. rows waits for a list to fill, then checkRowActions presses copy and
 * then download three times, covering a fresh save, a repeat save and a failed save. Each tab
 * passes in the string resources its messages are expected to use. Saved pictures are expected
 * under photos/zwws in external storage.
 */
package com.prilalia.affectionsw;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.prilalia.affectionsw.ui.main.MainActivity;
import com.prilalia.affectionsw.ui.main.tab.detail.QuotationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuotationActionsTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage access is granted up front so that the download paths under test can write
        // files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(0, 1, 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeTabRowCopiesAndDownloads() {
        // The home tab expects its own set of message resources; the second tab passes a different
        // set.
        checkRowActions(R.id.recyclerView_fragment_quotations, R.string.quotations_copied, R.string.image_saved_to, R.string.is_local_file_toast, R.string.image_failed_to_save);
    }

    @Test
    public void secondTabRowCopiesAndDownloads() {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The second tab has to be selected before rows looks up its list, so that list is shown
        // and loaded.
        checkRowActions(R.id.recyclerView, R.string.copy_content_success, R.string.download_to, R.string.file_exit, R.string.download_fail);
    }

    @Test
    public void rowOpensTheDetailScreenWithTitlePictureCopyAndDownload() {
        RecyclerView list = rows(R.id.recyclerView_fragment_quotations);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking row 0 is expected to start the detail screen, and the intent it started is
        // replayed into a new controller so the detail screen gets the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        assertEquals("Quote 0", ((TextView) detail.findViewById(R.id.quotation_title)).getText().toString());
        ImageView picture = detail.findViewById(R.id.quotation_image);
        waitUntil(() -> picture.getDrawable() != null);
        int screenWidth = detail.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, picture.getLayoutParams().width);
        // The picture is expected to fill the screen width at a 60:80 height ratio: a width of 320
        // gives 320 * 60 / 80 = 240. Multiplying before dividing keeps integer division from
        // dropping the fraction early.
        assertEquals(screenWidth * 60 / 80, picture.getLayoutParams().height);
        assertTrue(((ViewGroup) detail.findViewById(R.id.ad_layout)).getChildAt(0) instanceof AdView);

        detail.findViewById(R.id.detail_copy_btn).performClick();
        assertEquals("Quote 0", clipboardText());
        // Unlike the row check, the dialog here is read only after 300 ms of idle time, so its
        // message is expected to appear after a delay.
        idleFor(300);
        assertEquals("\"Quote 0\"\n\n" + detail.getString(R.string.copy_content_success), latestDialogMessage());

        detail.findViewById(R.id.down_load).performClick();
        settle();
        assertEquals(detail.getString(R.string.download_to) + saved("q0.png").getPath(), latestDialogMessage());
        assertTrue(saved("q0.png").exists());
    }

    private void checkRowActions(int listId, int copied, int savedTo, int alreadySaved, int failed) {
        RecyclerView list = rows(listId);
        clickChild(list, 0, R.id.button_item_quotations_copy);
        assertEquals("Quote 0", clipboardText());
        assertEquals("\"Quote 0\"\n\n" + main.getString(copied), latestDialogMessage());

        clickChild(list, 0, R.id.button_item_quotations_download);
        settle();
        assertEquals(main.getString(savedTo) + saved("q0.png").getPath(), latestDialogMessage());
        assertTrue(saved("q0.png").exists());
        // The tmp subfolder must not keep a copy of the picture once the save has finished.
        assertFalse(new File(saved("tmp"), "q0.png").exists());

        // A second download of the same row is expected to report that the file is already there.
        clickChild(list, 0, R.id.button_item_quotations_download);
        settle();
        assertEquals(main.getString(alreadySaved), latestDialogMessage());

        // picturesGone is set and the saved file is deleted, so the "already saved" case can't
        // match; the third download must then report failure.
        picturesGone = true;
        assertTrue(saved("q0.png").delete());
        clickChild(list, 0, R.id.button_item_quotations_download);
        settle();
        assertEquals(main.getString(failed), latestDialogMessage());
    }

    private RecyclerView rows(int listId) {
        RecyclerView list = main.findViewById(listId);
        // 17 rows is the full first page these tests expect. Waiting for row 0's holder makes sure
        // its buttons are bound before they are clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 17 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "photos/zwws/" + name);
    }

    private String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing was copied, getPrimaryClip returns null and this line throws instead of
        // returning text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
