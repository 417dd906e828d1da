/*
 * Drives the automatic download settings from the home screen through Settings and checks after
 * each step that the server's copy of the user's settings agrees, read through serverSettings.
 * openAutoDownloads opens the screen and returns it once the master switch is on.
 * searchAndClickAdd types into the search screen, waits for the suggestion among the adapter's
 * items, opens the drop-down and taps the row's add view. row finds a suggestion in the latest
 * popup window and listRow finds a title in the settings list; each returns the row that holds the
 * name view.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AutoDownloadSearchActivity;
import com.meltemex.dergilik.activities.AutoDownloadsActivity;
import com.meltemex.dergilik.activities.OfferedPackagesActivity;
import com.meltemex.dergilik.activities.SettingsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Automatic downloads from Settings: search a title and add it, switch it off, remove it, and
 * switch the whole feature off; the server keeps each change.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDownloadSettingsTest extends ServerTest {

    /**
     * The autoDownloads object of the user's settings as the server returns them; the tests read
     * its autoDownloadList and isAutoDownloadEnabled.
     */
    private JSONObject serverSettings() throws Exception {
        return new JSONObject(UserApi.get(server, "/api/user/settings")).getJSONObject("autoDownloads");
    }

    /** Home -> Settings -> automatic downloads; waits for the user's settings to be shown. */
    private static AutoDownloadsActivity openAutoDownloads(AppDriver driver) {
        SettingsActivity settings = UserSteps.open(driver, R.id.tv_toolbar_settings, SettingsActivity.class);
        settings.findViewById(R.id.rl_auto_download).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof AutoDownloadsActivity, 3000));
        AutoDownloadsActivity screen = (AutoDownloadsActivity) driver.current();
        // A checked master switch is the sign that the user's settings have arrived; a user whose
        // feature is off would fail this wait.
        assertTrue(driver.runUntil(() -> ((CompoundButton) screen.findViewById(R.id.tb_all_auto_downloads)).isChecked(), 5000));
        return screen;
    }

    /** On the search screen: types the text and clicks the add/remove word of the suggestion with that title. */
    private static void searchAndClickAdd(AppDriver driver, String query, String title) {
        AutoDownloadSearchActivity search = (AutoDownloadSearchActivity) driver.current();
        AutoCompleteTextView field = search.findViewById(R.id.et_search);
        field.requestFocus();
        field.setText(query);
        // hasSuggestion looks at the adapter's items, not at views, so it can hold before any list
        // is shown.
        assertTrue("suggestions came", driver.runUntil(() -> hasSuggestion(field, title), 5000));
        // Under Robolectric a window never counts as shown, so the field does not open its list by
        // itself when the suggestions arrive; open it as it would.
        field.showDropDown();
        driver.run(0);
        // row must find the title in the open popup here; otherwise this call fails with a
        // NullPointerException.
        row(title).findViewById(R.id.tv_ekle).performClick();
    }

    private static boolean hasSuggestion(AutoCompleteTextView field, String title) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            // Every adapter item is taken to be a Group; the name must match exactly, case
            // included.
            if (title.equals(((com.meltemex.dergilik.models.Group) field.getAdapter().getItem(i)).getName())) {
                return true;
            }
        }
        return false;
    }

    /** The suggestion row showing the title, or null. */
    private static View row(String title) {
        // Only the most recent popup window is looked at, and only while it is showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        for (View name : AppDriver.viewsWithId(popup.getContentView(), R.id.tv_autotext)) {
            if (title.contentEquals(((TextView) name).getText())) {
                // The parent of the name view is the row, where the add/remove view sits.
                return (View) name.getParent();
            }
        }
        return null;
    }

    private static View listRow(Activity screen, String title) {
        // Only rows the ListView has laid out are searched, so a title scrolled out of view gives
        // null.
        ListView list = screen.findViewById(R.id.lv_autodownload);
        for (View name : AppDriver.viewsWithId(list, R.id.tv_name)) {
            if (title.contentEquals(((TextView) name).getText())) {
                return (View) name.getParent();
            }
        }
        return null;
    }

    @Test
    public void titleIsAddedFromSearchThenSwitchedOffAndRemoved() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        AutoDownloadsActivity screen = openAutoDownloads(driver);
        // The data set's user starts with no automatic download titles.
        assertEquals(0, serverSettings().getJSONArray("autoDownloadList").length());

        screen.findViewById(R.id.iv_ekle).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof AutoDownloadSearchActivity, 3000));
        searchAndClickAdd(driver, "Bilim", "Bilim Saati");
        // Adding counts as done once the suggestion's add view reads the remove string; the server
        // list is read only after that.
        String remove = screen.getString(R.string.remove);
        assertTrue(driver.runUntil(() -> row("Bilim Saati") != null
                && remove.contentEquals(((TextView) row("Bilim Saati").findViewById(R.id.tv_ekle)).getText()), 5000));
        JSONArray list = serverSettings().getJSONArray("autoDownloadList");
        assertEquals(1, list.length());
        // The server keeps the title as a single entry with id 102, switched on.
        assertEquals(102, list.getJSONObject(0).getInt("id"));
        assertTrue(list.getJSONObject(0).getBoolean("isEnabled"));

        // Back on the list, the title is there, switched on.
        driver.current().findViewById(R.id.tv_iptal).performClick();
        // Comparing with screen checks that the earlier settings activity is back in front, and
        // the title's row must then appear in its list.
        assertTrue(driver.runUntil(() -> driver.current() == screen && listRow(screen, "Bilim Saati") != null, 5000));
        CompoundButton titleSwitch = listRow(screen, "Bilim Saati").findViewById(R.id.tb_switch);
        assertTrue(titleSwitch.isChecked());
        titleSwitch.performClick();
        // Waits on the app's in-memory settings, where the title is the list's only entry, before
        // asking the server.
        assertTrue(driver.runUntil(() -> !DergilikApplication.getContext().getResponseSettings().getAutoDownloads()
                .getAutoDownloadList().get(0).isIsEnabled(), 5000));
        assertFalse(serverSettings().getJSONArray("autoDownloadList").getJSONObject(0).getBoolean("isEnabled"));

        // Delete mode, then the title's delete icon.
        screen.findViewById(R.id.iv_sil).performClick();
        // A zero-delay run lets the list redraw in delete mode, so each row's delete icon is
        // visible.
        driver.run(0);
        View delete = listRow(screen, "Bilim Saati").findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The title must be gone both from the screen's list and from the server's list.
        assertTrue(driver.runUntil(() -> listRow(screen, "Bilim Saati") == null, 5000));
        assertEquals(0, serverSettings().getJSONArray("autoDownloadList").length());
    }

    @Test
    public void titleOutsideTheUsersPackagesLeadsToItsPackages() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        AutoDownloadsActivity screen = openAutoDownloads(driver);
        screen.findViewById(R.id.iv_ekle).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof AutoDownloadSearchActivity, 3000));

        // Gezgin lies outside the user's packages, so the add tap shows a dialog; the wait also
        // requires its yes view, tv_evet.
        searchAndClickAdd(driver, "Gezgin", "Gezgin");
        assertTrue(driver.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_evet) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_evet).performClick();

        assertTrue(driver.runUntil(() -> driver.current() instanceof OfferedPackagesActivity, 5000));
        // Going on to the packages adds nothing to the server's list.
        assertEquals(0, serverSettings().getJSONArray("autoDownloadList").length());
    }

    @Test
    public void switchingAutomaticDownloadsOffReachesTheServer() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        AutoDownloadsActivity screen = openAutoDownloads(driver);

        // tapped as soon as the switch shows the user's setting
        CompoundButton all = screen.findViewById(R.id.tb_all_auto_downloads);
        // openAutoDownloads has already waited for the switch to be checked, so this click turns
        // it off.
        all.performClick();
        assertTrue(driver.runUntil(() -> screen.findViewById(R.id.tv_disable).getVisibility() == View.VISIBLE, 5000));
        // Allows an extra 500 ms after the disabled note shows, before the server value is read.
        driver.run(500);
        assertFalse(serverSettings().getBoolean("isAutoDownloadEnabled"));
        assertFalse(all.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_disable).getVisibility());
        // With the feature off, the notification switch is both unchecked and disabled.
        CompoundButton notifications = screen.findViewById(R.id.tb_auto_download_notification);
        assertFalse(notifications.isChecked());
        assertFalse(notifications.isEnabled());

        // Leaving and coming back shows the saved state.
        driver.back();
        assertTrue(driver.runUntil(() -> driver.current() instanceof SettingsActivity, 3000));
        driver.current().findViewById(R.id.rl_auto_download).performClick();
        // A different AutoDownloadsActivity instance, so its state comes from what was saved
        // rather than from the old screen.
        assertTrue(driver.runUntil(() -> driver.current() instanceof AutoDownloadsActivity && driver.current() != screen, 3000));
        Activity again = driver.current();
        assertTrue(driver.runUntil(() -> again.findViewById(R.id.tv_disable).getVisibility() == View.VISIBLE, 5000));
        assertFalse(((CompoundButton) again.findViewById(R.id.tb_all_auto_downloads)).isChecked());
    }
}
