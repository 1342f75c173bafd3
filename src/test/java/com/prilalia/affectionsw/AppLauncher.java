/*
 * Starts the package's launcher activity, waits for it to finish, then builds whatever activity it
 * started and prints both tabs' rows. Every wait goes through AppTestBase.waitUntil, which
 * advances the main looper in steps so timers and HTTP replies run; this class starts no
 * MockWebServer of its own.
 */
package com.prilalia.affectionsw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric, as a phone would run it: not a test (Surefire's
 * default patterns leave it out). README says how to run it against the server stand-in; the
 * server's address comes in as -Dindex.url.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-phone");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(intent);
        TextView countdown = splash.findViewById(R.id.countdown);
        System.out.println("== " + splash.getClass().getSimpleName() + ": " + countdown.getText());
        // Fails with "timed out" if the splash has not finished within ten seconds of real time.
        AppTestBase.waitUntil(splash::isFinishing);
        System.out.println("   countdown ended at " + countdown.getText());

        // getNextStartedActivity pops the intent the splash sent, which start then builds into a
        // live activity.
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        System.out.println("== " + main.getClass().getSimpleName() + ": " + tabs.getTabCount() + " tabs");
        printRows(main, R.id.recyclerView_fragment_quotations, "tab 1");
        tabs.getTabAt(1).select();
        printRows(main, R.id.recyclerView, "tab 2");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly; asSubclass throws ClassCastException if
        // the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printRows(Activity main, int listId, String tab) {
        RecyclerView list = main.findViewById(listId);
        // Waits for the first page to arrive.
        AppTestBase.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("   " + tab + " (scrolling down loads the next page):");
        // getItemCount is read on every pass, so rows from pages loaded while scrolling are
        // printed too, and the loop ends only when no further page arrives.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            int row = position;
            AppTestBase.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
            // Lets pending HTTP calls, such as the row's picture, answer before the row is read.
            AppTestBase.settle();
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            TextView title = item.findViewById(R.id.text_home);
            // A row without a text_home view is taken as an ad row.
            System.out.println("   " + (row + 1) + ". " + (title != null ? title.getText() : "[ad row]"));
        }
    }
}
