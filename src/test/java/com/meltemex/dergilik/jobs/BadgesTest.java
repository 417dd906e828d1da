/*
 * Checks the badges screen against the test server after a favourite is added through the server
 * API. The screen must list seven badges with one earned and show progress 1 on the Favorim row.
 * Tapping that row must open a dialog fragment with the badge's title and subtitle. row finds a
 * badge by its header text among the list's laid-out views and returns the header's parent.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BadgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The badges screen shows the user's badges and progress from the server; a badge opens its details. */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest extends ServerTest {

    private static View row(RecyclerView list, String title) {
        for (View header : AppDriver.viewsWithId(list, R.id.tv_badge_header)) {
            if (title.contentEquals(((TextView) header).getText())) {
                return (View) header.getParent();
            }
        }
        return null;
    }

    @Test
    public void earnedBadgeIsCountedAndShowsItsDetails() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        // A magazine added to the favourites earns the "Favorim" badge.
        UserApi.put(server, "/api/user/favorite/add/1011");

        // The favourite is added before the screen opens, so the badges it loads already count it.
        BadgeActivity screen = UserSteps.open(driver, R.id.tv_toolbar_badges, BadgeActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_badges);
        assertTrue(driver.runUntil(() -> list.getAdapter() != null, 5000));
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("1 / 7 " + screen.getString(R.string.badge),
                ((TextView) screen.findViewById(R.id.tv_badge_count)).getText().toString());

        // Scrolling to position 4 gets the Favorim row laid out; row only finds rows that are.
        list.scrollToPosition(4);
        assertTrue(driver.runUntil(() -> row(list, "Favorim") != null, 3000));
        View favourite = row(list, "Favorim");
        assertEquals("1", ((TextView) favourite.findViewById(R.id.tv_badge_current)).getText().toString());
        favourite.performClick();
        driver.run(0);

        // Keeps the last DialogFragment the manager lists; null means the tap opened no dialog.
        DialogFragment details = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                details = (DialogFragment) f;
            }
        }
        assertNotNull(details);
        View dialog = details.requireView();
        // The dialog titles the badge Koleksiyon while its row header reads Favorim.
        assertEquals("Koleksiyon", ((TextView) dialog.findViewById(R.id.tv_badge_title)).getText().toString());
        assertEquals("Bir dergiyi favorilere ekle.", ((TextView) dialog.findViewById(R.id.tv_badge_subtitle)).getText().toString());
    }
}
