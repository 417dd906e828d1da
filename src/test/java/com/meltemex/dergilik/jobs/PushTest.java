/*
 * Hands push messages and in-app actions to the app through the Obsalio test hooks
 * (deliverPushForTests, openPushForTests and deliverInAppActionForTests), asserts that each hook
 * returned true, then polls the AppDriver for the screen that should follow. badgeExtras builds
 * the payload of a badge push that two tests share. textsOfAllWindows also reads the dialogs of
 * DialogFragments, because the badge texts need not be in the activity's own window. The silent
 * push test checks its result through the contact messages that the test server records rather
 * than on screen.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BadgeDialogActivity;
import com.meltemex.dergilik.activities.PodcastDetailActivity;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioPushObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * Push messages. A push the push SDK hands over reaches the app's ObsalioPushHandler: a badge
 * push while the app is in front opens the badge dialog; a personal silent push sends the
 * diagnostics to the server; opening a push follows its deep link into the app, and so does a
 * button of an in-app message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {

    /**
     * Badge push payload; its "title" and "_btm" values are the texts the badge dialog test looks
     * for.
     */
    private static Bundle badgeExtras() {
        Bundle extras = new Bundle();
        extras.putString("type", "badge");
        extras.putString("_btm", "İlk Dinleme");
        extras.putString("title", "Yeni rozet");
        extras.putString("titleValue", "İlk Dinleme rozetini kazandın!");
        extras.putString("buttonValue", "Rozetlerim");
        extras.putString("_bpp", "http://127.0.0.1/img/badge/100.png");
        extras.putString("descKey", "badge.100.description");
        extras.putString("titleKey", "badge.100.title");
        extras.putString("descriptionValue", "Bir makaleyi dinledin.");
        return extras;
    }

    @Test
    public void aBadgePushInFrontOpensTheBadgeDialog() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        Application app = RuntimeEnvironment.getApplication();

        // The push object carries the badge deep link; the app is in front because launchToHome
        // has just run.
        assertTrue(Obsalio.deliverPushForTests(app, badgeExtras(), new ObsalioPushObject(Uri.parse("dergilik://badge"))));

        // The dialog's texts may sit in a DialogFragment's window, hence textsOfAllWindows in
        // place of shows-style lookups.
        assertTrue(driver.runUntil(() -> driver.current() instanceof BadgeDialogActivity, 3000));
        Activity dialog = driver.current();
        assertTrue(driver.runUntil(() -> textsOfAllWindows(dialog).contains("Yeni rozet"), 3000));
        assertTrue(textsOfAllWindows(dialog).contains("İlk Dinleme"));
    }

    @Test
    public void aBadgePushWhileTheAppIsInTheBackgroundShowsNothing() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        // Finishing every activity puts the app in the background; the second of running lets the
        // lifecycle settle before the screens are counted.
        driver.finishAll();
        driver.run(1000);
        int screens = driver.screens().size();

        assertTrue(Obsalio.deliverPushForTests(RuntimeEnvironment.getApplication(), badgeExtras(),
                new ObsalioPushObject(Uri.parse("dergilik://badge"))));

        driver.run(1000);
        // The screen list is the failure message; an unchanged count means the push opened no
        // activity.
        assertEquals(driver.screens().toString(), screens, driver.screens().size());
    }

    @Test
    public void aPersonalSilentPushSendsTheDiagnostics() {
        // the device's storage is there (the app keeps its log file only then)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AppDriver driver = new AppDriver();
        Activity home = driver.launchToHome();
        Bundle extras = new Bundle();
        // The "_nm" JSON marks the push as personal and silent, with empty text, and the push
        // object has no deep link.
        extras.putString("_nm", "{\"prms\":{\"text\":\"\",\"isPersonalSilent\":\"1\"}}");

        assertTrue(Obsalio.deliverPushForTests(RuntimeEnvironment.getApplication(), extras, new ObsalioPushObject(null)));

        // Polls until the server has recorded a contact message that carries logBytes, because the
        // log goes with the message.
        assertTrue(driver.runUntil(() -> !server.contactMessages().isEmpty()
                && server.contactMessages().get(0).get("logBytes") != null, 5000));
        List<Map<String, Object>> messages = server.contactMessages();
        // Exactly one message, so the push sends the diagnostics only once.
        assertEquals(1, messages.size());
        assertEquals("demo", messages.get(0).get("account"));
        assertEquals("silentpush@support.example", messages.get(0).get("email"));
        // A positive byte count means the log file that the mounted storage allows was actually
        // sent.
        assertTrue(((Number) messages.get(0).get("logBytes")).longValue() > 0);
        // nothing is shown
        assertEquals(home, driver.current());
    }

    @Test
    public void openingAPushFollowsItsDeepLink() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();

        // Opening, unlike delivering, acts as if the user tapped the push; the extras are empty,
        // so only the deep link to podcast 202 decides where it goes.
        assertTrue(Obsalio.openPushForTests(RuntimeEnvironment.getApplication(), new Bundle(),
                new ObsalioPushObject(Uri.parse("dergilik://podcastdetail/202"))));

        assertTrue(driver.runUntil(() -> driver.current() instanceof PodcastDetailActivity, 5000));
        Activity podcast = driver.current();
        // "Yol Hikâyeleri" is podcast 202's title, so the deep link's id reached the detail
        // screen.
        assertTrue(driver.runUntil(() -> AppDriver.texts(podcast.getWindow().getDecorView()).contains("Yol Hikâyeleri"), 5000));
    }

    @Test
    public void anInAppMessageWebViewButtonOpensItsPage() {
        AppDriver driver = new AppDriver();
        Activity home = driver.launchToHome();
        // A page on the test server, put whole after the webview deep link prefix.
        String page = server.url() + "/news/2";

        assertTrue(Obsalio.deliverInAppActionForTests(home, "dergilik://webview/" + page, null));

        assertTrue(driver.runUntil(() -> driver.current() instanceof WebViewActivity, 3000));
        WebView view = driver.current().findViewById(R.id.webview);
        // Robolectric's WebView loads nothing, but its shadow records the last URL asked for,
        // which shows the page reached the view.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    /** Texts of the activity's window and of the dialogs shown over it. */
    private static List<String> textsOfAllWindows(Activity activity) {
        // addAll below adds to this list, so it relies on AppDriver.texts returning a modifiable
        // list.
        List<String> texts = AppDriver.texts(activity.getWindow().getDecorView());
        // The cast limits this helper to FragmentActivity screens; any other activity throws
        // ClassCastException.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            // Only dialog fragments whose dialog has been created are read; others are skipped.
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                texts.addAll(AppDriver.texts(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        return texts;
    }
}
