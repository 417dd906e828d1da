package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AgreementActivity;
import com.meltemex.dergilik.activities.HelpActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The agreements shown after sign-in and from Help; mandatory ones must be accepted, optional
 * ones may be declined or left for later, and the server records each answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementsTest extends ServerTest {

    /** Parts of the data set's agreement titles: 1 is mandatory, 2 optional and ignorable. */
    private static final String TERMS = "Kullanım Koşulları";
    private static final String MARKETING = "ticari ileti";

    /**
     * Matches on each box's content description, not its visible text; String.valueOf turns a
     * missing description into the string "null", so such a box is skipped instead of causing a
     * throw.
     */
    private static CheckBox box(Activity screen, String titlePart) {
        for (View v : AppDriver.viewsWithId(screen.getWindow().getDecorView(), R.id.cb_agreement)) {
            if (String.valueOf(v.getContentDescription()).contains(titlePart)) {
                return (CheckBox) v;
            }
        }
        // Fails with the wanted title in the message instead of letting a later null cause a
        // vaguer error.
        throw new AssertionError("no agreement " + titlePart);
    }

    /** A user's tap: only a box the screen lets the user change. */
    private static void tap(CheckBox box) {
        // View.performClick runs even when the view is not clickable, so without this check the
        // test could flip a box the screen has locked.
        assertTrue("box can be changed", box.isClickable());
        box.performClick();
    }

    private AgreementActivity launchToLoginAgreements(AppDriver driver) {
        driver.launch();
        // The 8000 ms covers the splash screen's own sign-in before the agreements open.
        assertTrue(driver.runUntil(() -> driver.current() instanceof AgreementActivity, 8000));
        AgreementActivity screen = (AgreementActivity) driver.current();
        // The screen can be current before its boxes exist, so taps wait until at least one box is
        // in the window.
        assertTrue(driver.runUntil(() -> !AppDriver.viewsWithId(screen.getWindow().getDecorView(), R.id.cb_agreement).isEmpty(), 3000));
        return screen;
    }

    /** The user's answers as the server keeps them: agreement id -> accepted. */
    private JSONObject accepted() throws JSONException {
        // The SETTINGS list is read here for every test, including those that answered at login.
        JSONArray list = new JSONObject(UserApi.get(server, "/api/v1/agreement?triggeringPoint=SETTINGS")).getJSONArray("agreements");
        JSONObject byId = new JSONObject();
        for (int i = 0; i < list.length(); i++) {
            // Each numeric id becomes a string key; for example, entries {id 1, isChecked true}
            // and {id 2, isChecked false} give {"1": true, "2": false}, and a repeated id keeps
            // its last value.
            byId.put(String.valueOf(list.getJSONObject(i).getInt("id")), list.getJSONObject(i).getBoolean("isChecked"));
        }
        return byId;
    }

    @Test
    public void acceptingOnlyTheMandatoryAgreementAtLoginIsRecorded() throws Exception {
        AppDriver driver = new AppDriver();
        AgreementActivity screen = launchToLoginAgreements(driver);

        tap(box(screen, TERMS));
        screen.findViewById(R.id.tv_apply_agreements).performClick();

        // Either the how-to screen or home counts as having left the agreements.
        assertTrue(driver.runUntil(() -> driver.current() instanceof NasilKullanirimActivity
                || driver.current() instanceof MainActivity, 8000));
        JSONObject answers = accepted();
        assertTrue(answers.getBoolean("1"));
        assertFalse(answers.getBoolean("2"));
    }

    @Test
    public void loginAgreementsCannotBeLeftWithoutTheMandatoryOne() {
        AppDriver driver = new AppDriver();
        AgreementActivity screen = launchToLoginAgreements(driver);

        // At login, no close button is offered.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_close).getVisibility());
        tap(box(screen, MARKETING));
        assertFalse(screen.findViewById(R.id.tv_apply_agreements).isEnabled());
        // performClick calls the listener even on a disabled view, so this proves the screen
        // itself refuses to go on.
        screen.findViewById(R.id.tv_apply_agreements).performClick();
        driver.back();
        driver.run(500);
        // The same instance, not finishing, after the apply and the back press shows that neither
        // one left the screen.
        assertSame(screen, driver.current());
        assertFalse(screen.isFinishing());

        tap(box(screen, TERMS));
        assertTrue(screen.findViewById(R.id.tv_apply_agreements).isEnabled());
    }

    @Test
    public void dontShowAgainIsNotAskedAtTheNextLogin() throws Exception {
        AppDriver driver = new AppDriver();
        AgreementActivity screen = launchToLoginAgreements(driver);
        tap(box(screen, TERMS));
        // The mandatory box is ticked first, so only the optional one is put off.
        screen.findViewById(R.id.tv_dont_show_again).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof NasilKullanirimActivity
                || driver.current() instanceof MainActivity, 8000));
        assertFalse(accepted().getBoolean("2"));

        // The next start of the app signs in with the kept session and goes straight on.
        AppDriver again = new AppDriver();
        again.launch();
        assertTrue(again.runUntil(() -> again.current() instanceof MainActivity, 8000));
        // Every screen the second driver passed through is checked, not just the one it ended on.
        for (Activity shown : again.screens()) {
            assertFalse(shown instanceof AgreementActivity);
        }
    }

    @Test
    public void declinedOptionalAgreementCanBeAcceptedLaterFromHelp() throws Exception {
        AppDriver driver = new AppDriver();
        AgreementActivity login = launchToLoginAgreements(driver);
        tap(box(login, TERMS));
        login.findViewById(R.id.tv_apply_agreements).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof NasilKullanirimActivity, 8000));
        // Closes the how-to screen so that home is reached.
        driver.current().findViewById(R.id.iv_esc).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof MainActivity, 8000));

        Activity help = UserSteps.open(driver, R.id.tv_toolbar_help, HelpActivity.class);
        help.findViewById(R.id.rl_agreements).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof AgreementActivity
                && !AppDriver.viewsWithId(driver.current().getWindow().getDecorView(), R.id.cb_agreement).isEmpty(), 5000));
        AgreementActivity settings = (AgreementActivity) driver.current();

        // Leaving is allowed here; the accepted terms stay as they are.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_close).getVisibility());
        // The box states come from the server's record of the login answers.
        assertTrue(box(settings, TERMS).isChecked());
        assertFalse(box(settings, MARKETING).isChecked());
        tap(box(settings, MARKETING));
        settings.findViewById(R.id.tv_apply_agreements).performClick();

        // Applying from Help returns to the very Help instance that opened the agreements.
        assertTrue(driver.runUntil(() -> driver.current() == help, 5000));
        JSONObject answers = accepted();
        assertTrue(answers.getBoolean("1"));
        assertTrue(answers.getBoolean("2"));
    }
}
