/*
 * Starts the real application and its launcher, then checks that the launcher signs in by itself,
 * which leaves an access token in the TokenStore, and moves on to the agreement screen.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.activities.AgreementActivity;
import com.meltemex.dergilik.activities.SplashActivity;
import com.meltemex.dergilik.utils.TokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application and its launcher start; the launcher signs in by itself and asks for consent. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {

    @Test
    public void launcherStartsSignsInAndAsksForAgreements() {
        // The application object must be the app's own class, which confirms that the manifest's
        // application was used.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DergilikApplication);
        AppDriver driver = new AppDriver();

        Activity first = driver.launch();

        assertTrue(first instanceof SplashActivity);
        assertTrue(driver.runUntil(() -> driver.current() instanceof AgreementActivity, 8000));
        // The token is read only after the agreement screen appears, which follows sign-in.
        String token = TokenStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
        assertNotNull(token);
        // Three dot-separated parts is the header.payload.signature form of a JSON Web Token.
        assertEquals(3, token.split("\\.").length);
    }
}
