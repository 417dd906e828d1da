package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The force-update check on the home screen: nothing with the remote config the app starts
 * with; a dialog leading to the store when the config requires a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest extends ServerTest {

    /** The force-update dialog, when it is showing. */
    private static AlertDialog updateDialog(MainActivity home) {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        if (latest == null || !latest.isShowing()) {
            return null;
        }
        boolean update = home.getString(R.string.force_update_dialog_title).contentEquals(shadowOf(latest).getTitle());
        return update ? latest : null;
    }

    @Test
    public void noDialogWithTheConfigTheAppStartsWith() {
        AppDriver driver = new AppDriver();
        MainActivity home = (MainActivity) driver.launchToHome();

        assertNull(updateDialog(home));
    }

    @Test
    public void requiredVersionAlreadyInstalledAsksNothing() {
        // The installed build is the manifest's 5.9; the required one is older.
        Map<String, Object> config = new HashMap<>();
        config.put("force_update_required", true);
        config.put("force_update_current_version", "5.8");
        config.put("force_update_store_url", "https://store.example/apps/reader");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);

        AppDriver driver = new AppDriver();
        MainActivity home = (MainActivity) driver.launchToHome();

        assertNull(updateDialog(home));
    }

    @Test
    public void requiredUpdateAsksAndOpensTheStore() {
        // What the remote config service would hand out: the installed version is too old.
        Map<String, Object> config = new HashMap<>();
        config.put("force_update_required", true);
        config.put("force_update_current_version", "999.0.0");
        config.put("force_update_store_url", "https://store.example/apps/reader");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);

        AppDriver driver = new AppDriver();
        MainActivity home = (MainActivity) driver.launchToHome();
        AlertDialog dialog = updateDialog(home);
        assertNotNull(dialog);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.run(0);
        Intent store = driver.outsideIntents().get(driver.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/apps/reader", store.getDataString());
    }
}
