/*
 * Launches the app from the launcher to its home screen, then checks that the Discover fragment is
 * visible and that its section container has been filled from the test server: at least three
 * visible sections and two known magazine titles on their covers.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.discover.view.DiscoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the launcher the app reaches its home screen, whose Discover sections come from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends ServerTest {

    @Test
    public void homeShowsDiscoverSectionsFromTheServer() {
        AppDriver driver = new AppDriver();

        Activity home = driver.launchToHome();

        assertTrue(home instanceof MainActivity);
        DiscoverFragment discover = null;
        // The last DiscoverFragment found is kept; if none is found it stays null and the
        // assertion below fails.
        for (androidx.fragment.app.Fragment f : ((MainActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                discover = (DiscoverFragment) f;
            }
        }
        assertTrue(discover != null && discover.isVisible());
        ViewGroup sections = discover.requireView().findViewById(R.id.ll_container);
        // Not asserted; the title checks below fail if the sections never load.
        driver.runUntil(() -> AppDriver.texts(sections).contains("Gezgin"), 5000);
        int shown = 0;
        // Only visible direct children of the container are counted, so hidden sections are left
        // out.
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (sections.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        List<String> texts = AppDriver.texts(sections);
        assertTrue("sections shown: " + shown, shown >= 3);
        // Magazine titles of the data set, on their covers.
        assertTrue(texts.toString(), texts.contains("Gezgin"));
        assertTrue(texts.toString(), texts.contains("Teknoloji Bülteni"));
    }
}
