/*
 * Checks that the settings screen's switches are saved where they belong: mobile data in the
 * user's profile and on the server, the storage reminder in ReminderPreferences and in Obsalio's
 * user attributes. openSettings opens the screen from the user menu and waits until the user's
 * settings have loaded. One test flips both switches, leaves the screen and opens it again to see
 * the saved choices; the other starts as a guest, who must sign in before reaching settings.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SettingsActivity;
import com.meltemex.dergilik.storage.reminder.ReminderPreferences;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.obsalio.Obsalio;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen's switches reach the server (mobile data) and the push profile (storage reminder). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    private static SettingsActivity openSettings(AppDriver driver) {
        // Waiting for the update-info row means the switches show the loaded settings, not their
        // defaults.
        SettingsActivity settings = UserSteps.open(driver, R.id.tv_toolbar_settings, SettingsActivity.class);
        // the update-info row shows once the user's settings have come
        assertTrue(driver.runUntil(() -> settings.findViewById(R.id.rl_update_info).getVisibility() == View.VISIBLE, 5000));
        return settings;
    }

    private boolean serverMobileData() throws Exception {
        // Reads the server's copy of the mobile data choice from the settings JSON's
        // "autoDownloads" object.
        return new JSONObject(UserApi.get(server, "/api/user/settings")).getJSONObject("autoDownloads").getBoolean("isMobileDataEnabled");
    }

    @Test
    public void mobileDataAndStorageReminderSwitchesAreSaved() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        SettingsActivity settings = openSettings(driver);

        CompoundButton mobileData = settings.findViewById(R.id.switch_mobile_data);
        // Starts off here and on after the tap, which is sent to the profile and the server
        // asynchronously, hence the wait.
        assertFalse(mobileData.isChecked());
        mobileData.performClick();
        assertTrue(driver.runUntil(() -> Boolean.TRUE.equals(SharedPrefUtils.getInstance().getUserProfile().getIsMobileEnabled()), 5000));
        assertTrue(serverMobileData());

        CompoundButton storage = settings.findViewById(R.id.switch_storage);
        // The reminder starts on; its change is checked with no wait, so it is saved while the
        // click is handled.
        assertTrue(storage.isChecked());
        storage.performClick();
        assertFalse(ReminderPreferences.INSTANCE.isReminderEnabled());
        assertEquals(false, Obsalio.getUserAttributes().get("freeUpStorageReminder"));

        // Opened again, the screen shows the saved choices.
        driver.back();
        // Waiting until this screen is destroyed makes the next open build a new instance that
        // reads the saved values.
        assertTrue(driver.runUntil(() -> settings.isDestroyed(), 3000));
        SettingsActivity again = openSettings(driver);
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_mobile_data)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_storage)).isChecked());
    }

    @Test
    public void guestIsSignedInFirstAndThenBroughtToSettings() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        // Logging out first makes the settings menu entry lead to sign-in instead of the screen.
        UserSteps.logOut(driver);

        UserSteps.menu(driver, R.id.tv_toolbar_settings);
        UserSteps.fastLogin(driver, "demo");

        // After the fast login the app goes on to settings by itself, within eight seconds.
        assertTrue(driver.runUntil(() -> driver.current() instanceof SettingsActivity, 8000));
        assertTrue(DergilikApplication.getContext().isUserLoggedIn());
        SettingsActivity settings = (SettingsActivity) driver.current();
        assertTrue(driver.runUntil(() -> settings.findViewById(R.id.rl_update_info).getVisibility() == View.VISIBLE, 5000));
    }
}
