package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.HelpActivity;
import com.meltemex.dergilik.activities.SupportActivity;
import com.meltemex.dergilik.utils.TokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The support chat opens the chat page for this device with the user's session in a cookie. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest extends ServerTest {

    /** From Help, the support row; returns the address the chat's web view loaded. */
    private static Uri openChat(AppDriver driver, HelpActivity help) {
        assertTrue(driver.runUntil(() -> help.findViewById(R.id.rl_support).isShown(), 5000));
        help.findViewById(R.id.rl_support).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof SupportActivity, 3000));
        WebView web = driver.current().findViewById(R.id.wv_support);
        assertTrue(driver.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 5000));
        return Uri.parse(shadowOf(web).getLastLoadedUrl());
    }

    /** The session cookie the web view holds for the chat page (a secure cookie, so read as https). */
    private static String sessionCookie(Uri page) {
        String cookies = CookieManager.getInstance().getCookie(page.buildUpon().scheme("https").build().toString());
        assertNotNull("cookie for " + page, cookies);
        for (String cookie : cookies.split(";")) {
            String[] kv = cookie.trim().split("=", 2);
            if (kv[0].equals("X-Auth-Token")) {
                return kv[1];
            }
        }
        throw new AssertionError("no session cookie in " + cookies);
    }

    @Test
    public void chatPageOpensForThisDeviceWithTheSession() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();

        Uri page = openChat(driver, UserSteps.open(driver, R.id.tv_toolbar_help, HelpActivity.class));
        assertEquals(server.url() + "/chat/index.html", page.buildUpon().clearQuery().build().toString());
        assertEquals("0123456789abcdef", page.getQueryParameter("client"));
        assertEquals("android", page.getQueryParameter("type"));
        assertEquals(TokenStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken(), sessionCookie(page));
    }

    @Test
    public void staleSessionIsRenewedBeforeTheChatGetsIt() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        HelpActivity help = UserSteps.open(driver, R.id.tv_toolbar_help, HelpActivity.class);
        // Help has its answers; the session goes stale while the user reads it.
        assertTrue(driver.runUntil(() -> help.findViewById(R.id.rl_support).isShown(), 5000));
        String stale = TokenStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
        server.expireAccessTokens();

        Uri page = openChat(driver, help);
        String sent = sessionCookie(page);
        assertNotEquals(stale, sent);
        assertEquals(TokenStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken(), sent);
        // the server takes the renewed session
        UserApi.get(server, "/api/user/profile");
    }
}
