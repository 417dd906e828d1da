/*
 * Drives the podcast screens under Robolectric against the test server that ServerTest starts,
 * checking each result both on screen and by asking the server through UserApi. Each test builds
 * its own AppDriver, launches to the home screen, acts on views directly and then polls with
 * runUntil until the expected activity and texts appear or the timeout runs out. shows reads a
 * window's texts, followedOnServer reads the podcast's follow flag from the server, and rowOf
 * finds the episode row holding a title. The tests rely on the server's data: podcast 202, titled
 * "Yol Hikâyeleri", lists the episode "Trenle doğuya", whose id is 2021.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.PodcastDetailActivity;
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager;
import com.meltemex.dergilik.views.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;

/**
 * Podcasts. The listen tab shows the podcast modules; a podcast's page lists its episodes and
 * follows / unfollows it on the server; an episode's download button downloads it through the
 * PRDownloader stand-in into the app's storage, shows it as downloaded and puts it in the user's
 * library, which "my podcasts" lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PodcastsTest extends ServerTest {

    /**
     * Podcast id that the listen tab's "Yol Hikâyeleri" item opens; the follow test checks it
     * against the detail screen's intent extra.
     */
    private static final int PODCAST = 202;
    /**
     * Id of the "Trenle doğuya" episode, used for the downloaded file's path and for the library
     * check on the server.
     */
    private static final int EPISODE = 2021;

    /**
     * True when one of the texts AppDriver collects under the decor view equals text exactly,
     * since List.contains compares whole strings.
     */
    private static boolean shows(Activity a, String text) {
        return AppDriver.texts(a.getWindow().getDecorView()).contains(text);
    }

    private boolean followedOnServer() {
        // Asks for the smallest episode page and looks for the raw "followed":true substring, so
        // it reads the server's state without going through the app.
        return UserApi.get(server, "/api/podcasts/" + PODCAST + "?page=1&size=1").contains("\"followed\":true");
    }

    /** The row view (list item) that shows the text. */
    private static View rowOf(View root, String text) {
        // Searches every episode item view under root, visible or not, and takes the first one
        // whose texts include the title.
        View row = AppDriver.viewsWithId(root, R.id.cl_episode_item).stream()
                .filter(r -> AppDriver.texts(r).contains(text)).findFirst().orElse(null);
        // Throwing here makes a missing row fail with the title in the message, instead of a
        // NullPointerException at the caller's findViewById.
        if (row == null) {
            throw new AssertionError("no row with " + text);
        }
        return row;
    }

    @Test
    public void theListenTabLeadsToAPodcastThatIsFollowedAndUnfollowedOnTheServer() {
        AppDriver driver = new AppDriver();
        MainActivity home = (MainActivity) driver.launchToHome();

        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_listen);
        // The listen tab loads its modules asynchronously, so the test waits for both the module
        // header and the podcast's title.
        assertTrue(driver.runUntil(() -> shows(home, "Popüler Podcastler") && shows(home, "Yol Hikâyeleri"), 5000));

        assertTrue(AppDriver.clickText(home.getWindow().getDecorView(), "Yol Hikâyeleri"));
        assertTrue(driver.runUntil(() -> driver.current() instanceof PodcastDetailActivity
                && shows(driver.current(), "Trenle doğuya"), 5000));
        Activity podcast = driver.current();
        // A default of 0 would mean the tapped item passed no podcast id; 202 shows it opened the
        // right podcast.
        assertEquals(PODCAST, podcast.getIntent().getIntExtra("EXTRA_PODCAST_ID", 0));
        // The podcast must start unfollowed so that the first tap follows and the second
        // unfollows.
        assertFalse(followedOnServer());

        podcast.findViewById(R.id.tv_podcast_follow).performClick();
        // The server is checked first, then the button's selected state, which the screen updates
        // after the request.
        assertTrue(driver.runUntil(this::followedOnServer, 3000));
        assertTrue(driver.runUntil(() -> podcast.findViewById(R.id.tv_podcast_follow).isSelected(), 2000));

        podcast.findViewById(R.id.tv_podcast_follow).performClick();
        assertTrue(driver.runUntil(() -> !followedOnServer(), 3000));
        assertTrue(driver.runUntil(() -> !podcast.findViewById(R.id.tv_podcast_follow).isSelected(), 2000));
    }

    @Test
    public void theListenTabOpensWhenTheBannerReplyHasNoBody() {
        AppDriver driver = new AppDriver();
        MainActivity home = (MainActivity) driver.launchToHome();
        // Set after launch, so the next banner request, the one the listen tab makes, gets a 204
        // reply with no body.
        server.respondOnce("/api/banner/all", new MockResponse().setResponseCode(204));

        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_listen);
        assertTrue(driver.runUntil(() -> shows(home, "Popüler Podcastler") && shows(home, "Yol Hikâyeleri"), 5000));
        // An extra second of running gives a late failure from the empty reply time to surface
        // before the title is checked again.
        driver.run(1000);
        assertTrue(shows(home, "Yol Hikâyeleri"));
    }

    @Test
    public void anEpisodeDownloadWritesTheFileShowsAsDownloadedAndIsInMyPodcasts() {
        AppDriver driver = new AppDriver();
        Activity home = driver.launchToHome();
        // Opens the podcast page directly through the companion's start rather than through the
        // listen tab.
        PodcastDetailActivity.Companion.start(home, PODCAST);
        assertTrue(driver.runUntil(() -> driver.current() instanceof PodcastDetailActivity
                && shows(driver.current(), "Trenle doğuya"), 5000));
        Activity podcast = driver.current();

        // The download button is the progress bar inside the episode's row, so the row is found by
        // its title first.
        rowOf(podcast.getWindow().getDecorView(), "Trenle doğuya").findViewById(R.id.cpb_episode_download).performClick();

        // Path where the download manager keeps episode 2021; it need not exist yet when read
        // here.
        File file = EpisodeDownloadManager.INSTANCE.getEpisodeFile(EPISODE);
        // The row is looked up again on each poll, because the list may rebind its views while the
        // download runs.
        assertTrue(driver.runUntil(() -> file.exists()
                && ((CircularProgressBar) rowOf(podcast.getWindow().getDecorView(), "Trenle doğuya")
                .findViewById(R.id.cpb_episode_download)).getDownloaded(), 5000));
        // the episode's audio as the server has it: 11 s of 8 kHz 8-bit mono WAV
        assertEquals(44 + 11 * 8000, file.length());
        // The download also adds the episode to the user's library on the server, found by its id
        // in the JSON.
        assertTrue(UserApi.get(server, "/api/user/podcast/all").contains("\"id\":" + EPISODE));

        // The mypodcasts deep link lands on MainActivity, where the test looks for a visible
        // episode row.
        driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("dergilik://mypodcasts")));
        assertTrue(driver.runUntil(() -> driver.current() instanceof MainActivity
                && AppDriver.viewsWithId(driver.current().getWindow().getDecorView(), R.id.cl_episode_item).stream()
                .anyMatch(r -> r.isShown() && AppDriver.texts(r).contains("Trenle doğuya")), 5000));
    }
}
