/*
 * Follows links through follow(), which opens a VIEW intent as another app would. It checks that
 * the link-handling activity was started, waits for it to give way and returns the screen that is
 * then current. destination() reads the current navigation destination of the home screen's
 * NavHostFragment, so tab checks compare resource ids. The tests cover named screens, a podcast
 * link whose id is not a number, and unknown links with and without the app already running.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DeeplinkManagerActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.PodcastDetailActivity;
import com.meltemex.dergilik.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Deep links. A VIEW link of either form (dergilik://first/second or
 * https://open.reader.example/first/second) reaches DeeplinkManagerActivity through the manifest,
 * which opens the screen it names and finishes; a link it does not know only finishes (and opens
 * the home screen when the link started the app).
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends ServerTest {

    /** Opens the link as another app would and waits until the link screen has gone. */
    static Activity follow(AppDriver driver, String link) {
        driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // Without this check, the wait below could end at once on the old screen, and a link that
        // was never handled would pass.
        assertTrue(driver.screens().stream().anyMatch(a -> a instanceof DeeplinkManagerActivity));
        // The wait's result is not asserted; 300 ms more then lets the opened screen settle before
        // it is returned.
        driver.runUntil(() -> !(driver.current() instanceof DeeplinkManagerActivity), 5000);
        driver.run(300);
        return driver.current();
    }

    /**
     * Returns 0 when there is no NavHostFragment or it has no destination yet. Android resource
     * ids are never 0, so any tab assertion then fails.
     */
    static int destination(Activity main) {
        // The activity must be a MainActivity, or the cast throws.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                NavDestination d = ((NavHostFragment) f).getNavController().getCurrentDestination();
                return d == null ? 0 : d.getId();
            }
        }
        return 0;
    }

    @Test
    public void linksOfBothFormsOpenTheScreensTheyName() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();

        Activity podcast = follow(driver, "dergilik://podcastdetail/201");
        assertTrue(podcast instanceof PodcastDetailActivity);
        assertTrue(driver.runUntil(() -> AppDriver.texts(podcast.getWindow().getDecorView()).contains("Bilim Sohbetleri"), 5000));

        Activity magazines = follow(driver, "https://open.reader.example/magazines");
        assertTrue(magazines instanceof MainActivity);
        assertEquals(R.id.navigation_magazine, destination(magazines));

        // The page lives on the test server and is appended unencoded after the url path segment,
        // so the web screen must take the rest of the path as the address.
        String page = server.url() + "/news/2";
        Activity web = follow(driver, "dergilik://url/" + page);
        assertTrue(web instanceof WebViewActivity);
        WebView view = web.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL the app asked it to load.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aPodcastLinkWithoutAUsableIdOpensTheListenTab() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();

        Activity screen = follow(driver, "https://open.reader.example/podcastdetail/abc");

        assertTrue(screen instanceof MainActivity);
        assertEquals(R.id.navigation_listen, destination(screen));
    }

    @Test
    public void anUnknownLinkOnlyFinishes() {
        AppDriver driver = new AppDriver();
        Activity home = driver.launchToHome();
        // Counting screens before the link shows below that exactly one new activity, the link
        // screen, was started.
        int before = driver.screens().size();

        Activity after = follow(driver, "dergilik://nosuchscreen/1");

        // The same home instance is current again, so no new home screen was created.
        assertSame(home, after);
        // only the link screen was started
        assertEquals(before + 1, driver.screens().size());
    }

    @Test
    public void anUnknownLinkThatStartsTheAppOpensTheHomeScreen() {
        AppDriver driver = new AppDriver();

        // No launchToHome here: the link itself starts the app, which is the case that must fall
        // back to the home tab.
        Activity after = follow(driver, "https://open.reader.example/nosuchscreen");

        assertTrue(after instanceof MainActivity);
        assertEquals(R.id.navigation_home, destination(after));
    }
}
