/*
 * Robolectric tests that drive the app with AppDriver against the test server that ServerTest
 * provides as server. One test logs out through the profile menu and checks every place the
 * session lived: the login flag, the refresh token, the cached profile and the sign-in service's
 * remembered account. It then signs in as "okur" through the agreement screen. A second test
 * leaves the sign-in form and expects the same guest home back. A third breaks both tokens while
 * settings is open and expects a settings change to reach the server after the app signs in again
 * as "demo".
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.auth0.android.jwt.JWT;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AgreementActivity;
import com.meltemex.dergilik.activities.SettingsActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.SignInActivity;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.TokenStore;
import com.sysabex.dssgate.DGLoginCoordinator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out from the toolbar's profile menu and log in again through the sign-in screen's fast login. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest extends ServerTest {

    /**
     * Returns the token store bound to the Robolectric application, so the checks read the same
     * store the app code writes to.
     */
    private static TokenStore tokens() {
        return TokenStore.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logOutFromProfileMenuThenLogInAsAnotherAccount() {
        AppDriver driver = new AppDriver();
        // The launch has to end on MainActivity, because the profile menu that logs out is reached
        // from there.
        assertTrue(driver.launchToHome() instanceof MainActivity);

        // The guest home that logOut returns is kept so that the later wait can tell a new
        // signed-in home from this one.
        Activity guestHome = UserSteps.logOut(driver);
        assertFalse(DergilikApplication.getContext().isUserLoggedIn());
        assertNull(tokens().getRefreshToken());
        assertNull(SharedPrefUtils.getInstance().getUserProfile());
        // the sign-in service forgets the account too, so the next start does not sign it in again
        assertNull(DGLoginCoordinator.rememberedAccount(RuntimeEnvironment.getApplication()));

        // The toolbar's login button opens sign-in, and fast login then signs in as "okur".
        UserSteps.menu(driver, R.id.btn_toolbar_login);
        UserSteps.fastLogin(driver, "okur");
        // A new account answers the login agreements first.
        assertTrue(driver.runUntil(() -> driver.current() instanceof AgreementActivity, 8000));
        Activity agreements = driver.current();
        // Every agreement checkbox found under the decor view is clicked, whatever their count,
        // because applying comes after all of them are ticked.
        for (View box : AppDriver.viewsWithId(agreements.getWindow().getDecorView(), R.id.cb_agreement)) {
            box.performClick();
        }
        agreements.findViewById(R.id.tv_apply_agreements).performClick();

        // Up to 8000 ms for a MainActivity that is not the guest home and has a stored profile;
        // without the identity check the old guest screen could satisfy the wait.
        assertTrue(driver.runUntil(() -> driver.current() instanceof MainActivity && driver.current() != guestHome
                && SharedPrefUtils.getInstance().getUserProfile() != null, 8000));
        // The access token is parsed as a JWT, and its subject must name the new account, not the
        // one that logged out.
        assertEquals("okur", new JWT(tokens().getAccessToken()).getSubject());
        assertEquals("okur", SharedPrefUtils.getInstance().getUserProfile().getNameSurname());
        // Any SignInActivity the driver still tracks must be finishing, so pressing back cannot
        // land on the sign-in form again.
        for (Activity shown : driver.screens()) {
            if (shown instanceof SignInActivity) {
                assertTrue(shown.isFinishing());
            }
        }
    }

    @Test
    public void quittingTheSignInFormKeepsTheGuestOnHome() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        Activity guestHome = UserSteps.logOut(driver);

        UserSteps.menu(driver, R.id.btn_toolbar_login);
        // Pressing login must bring the sign-in form up within 3000 ms.
        assertTrue(driver.runUntil(() -> driver.current() instanceof SignInActivity, 3000));
        Activity signIn = driver.current();
        java.util.ArrayList<View> fast = new java.util.ArrayList<>();
        // Collects views whose content description matches the fast-login label; get(0) throws if
        // there are none, which fails the test.
        signIn.getWindow().getDecorView().findViewsWithText(fast, "Hızlı giriş", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        fast.get(0).performClick();
        // The sign-in form must give way to the next screen before back is pressed, otherwise back
        // would leave sign-in itself.
        assertTrue(driver.runUntil(() -> driver.current() != signIn, 3000));
        driver.back();

        // Back must return to the very same guest home instance, and the user must still be logged
        // out.
        assertTrue(driver.runUntil(() -> driver.current() == guestHome, 3000));
        assertFalse(DergilikApplication.getContext().isUserLoggedIn());
    }

    @Test
    public void revokedSessionSignsInAgainByItself() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        // Settings opens from the toolbar, and the visible update-info row is the sign that the
        // screen has its data.
        SettingsActivity settings = UserSteps.open(driver, R.id.tv_toolbar_settings, SettingsActivity.class);
        assertTrue(driver.runUntil(() -> settings.findViewById(R.id.rl_update_info).isShown(), 5000));
        // Kept to prove later that a new access token was issued.
        String oldAccess = tokens().getAccessToken();
        // While the screen is open the server forgets the access token, and the refresh token is
        // no longer valid either.
        server.expireAccessTokens();
        // A refresh token the server does not know, so the app cannot renew the session quietly.
        tokens().setRefreshToken("revoked");

        // Toggling mobile data sends a settings change, which first meets the expired access
        // token.
        settings.findViewById(R.id.switch_mobile_data).performClick();

        // The change goes through after the app has signed in again by itself.
        assertTrue(driver.runUntil(() -> Boolean.TRUE.equals(SharedPrefUtils.getInstance().getUserProfile().getIsMobileEnabled()), 10000));
        // Renewed token, same account: the subject is still "demo", and the server's stored
        // settings now have mobile data enabled.
        assertNotEquals(oldAccess, tokens().getAccessToken());
        assertEquals("demo", new JWT(tokens().getAccessToken()).getSubject());
        assertTrue(new JSONObject(UserApi.get(server, "/api/user/settings")).getJSONObject("autoDownloads").getBoolean("isMobileDataEnabled"));
    }
}
