/*
 * Edits the user's profile data from Settings and reads the server's copy back through UserApi
 * with the app's own access token. openUpdateInfo waits until the name field has text, which marks
 * the server values as loaded. One test changes some fields, sends them and checks all three
 * stored values. The other provokes both validation warnings and checks that the screen stays open
 * and the stored address is unchanged.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SettingsActivity;
import com.meltemex.dergilik.activities.UpdateInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's name and address, shown from the server and sent back changed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoTest extends ServerTest {

    /** From the home screen: Settings, then its update-info row; waits for the stored values. */
    private static UpdateInfoActivity openUpdateInfo(AppDriver driver) {
        SettingsActivity settings = UserSteps.open(driver, R.id.tv_toolbar_settings, SettingsActivity.class);
        // Waits on getVisibility rather than isShown, so only the row's own visibility flag has to
        // turn VISIBLE.
        assertTrue(driver.runUntil(() -> settings.findViewById(R.id.rl_update_info).getVisibility() == View.VISIBLE, 5000));
        settings.findViewById(R.id.rl_update_info).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof UpdateInfoActivity, 3000));
        UpdateInfoActivity screen = (UpdateInfoActivity) driver.current();
        // A non-empty name field is the signal that the stored values have arrived; reading or
        // typing before this could compare against empty fields.
        assertTrue(driver.runUntil(() -> ((TextView) screen.findViewById(R.id.et_name)).length() > 0, 5000));
        return screen;
    }

    /**
     * The server is asked with the app's current token, so it answers for the same account the
     * screen edits.
     */
    private JSONObject serverAddress() throws Exception {
        return new JSONObject(UserApi.get(server, "/api/user/address"));
    }

    /**
     * Sets the text directly, without focus or key events; the screen only reads the fields when
     * send is pressed.
     */
    private static void type(UpdateInfoActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void changedAddressIsSentAndTheScreenCloses() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        UpdateInfoActivity screen = openUpdateInfo(driver);
        assertEquals("Deniz", ((TextView) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals("Demir", ((TextView) screen.findViewById(R.id.et_surname)).getText().toString());
        assertEquals("Örnek Mah. Deneme Sok. No: 1, İstanbul", ((TextView) screen.findViewById(R.id.et_address)).getText().toString());

        // Only the surname and address change, so the untouched name shows that unchanged fields
        // are sent too.
        type(screen, R.id.et_surname, "Yıldız");
        type(screen, R.id.et_address, "Çiçek Sok. No: 7, Ankara");
        screen.findViewById(R.id.tv_gonder).performClick();

        // Return to Settings marks a finished send; the server is read only after that.
        assertTrue(driver.runUntil(() -> driver.current() instanceof SettingsActivity, 5000));
        JSONObject saved = serverAddress();
        assertEquals("Deniz", saved.getString("name"));
        assertEquals("Yıldız", saved.getString("surname"));
        assertEquals("Çiçek Sok. No: 7, Ankara", saved.getString("address"));
    }

    @Test
    public void invalidOrMissingFieldsAreRefusedWithAWarning() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        UpdateInfoActivity screen = openUpdateInfo(driver);

        // A digit in the name draws the number warning instead of a send.
        type(screen, R.id.et_name, "Deniz2");
        screen.findViewById(R.id.tv_gonder).performClick();
        driver.run(300);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(screen.getString(R.string.number_string_warning),
                ((TextView) warning.findViewById(R.id.tv_aciklama)).getText().toString());
        // The dialog's OK button closes the warning before the second attempt.
        warning.findViewById(R.id.tv_tamam).performClick();
        driver.run(500); // the send button ignores a repeat within 400 ms

        type(screen, R.id.et_name, "Deniz");
        // An address made only of spaces counts as empty and draws the empty-field warning.
        type(screen, R.id.et_address, "  ");
        screen.findViewById(R.id.tv_gonder).performClick();
        driver.run(300);
        warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(screen.getString(R.string.empty_string_warning),
                ((TextView) warning.findViewById(R.id.tv_aciklama)).getText().toString());

        // Neither refused attempt closed the screen or changed the address the server holds.
        assertFalse(screen.isFinishing());
        assertEquals("Örnek Mah. Deneme Sok. No: 1, İstanbul", serverAddress().getString("address"));
    }
}
