package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleDetailActivity;
import com.meltemex.dergilik.activities.TTSBaseActivity;
import com.meltemex.dergilik.tts.media_audio.DergilikAudioService;
import com.meltemex.dergilik.tts.media_audio.MediaSessionConnection;
import com.meltemex.dergilik.utils.PodcastMediaUtils;

import org.example.appserver.AppTestServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Listen to an article. The play button of an article hands its audio and a playlist of the
 * articles to listen to after it to the app's audio service (DergilikAudioService) through
 * MediaSessionConnection; when the service reports that it plays, the listen event reaches the
 * server. Robolectric's MediaController does not carry commands to a MediaSession nor its state
 * back (ShadowMediaController keeps both to itself), so the test checks the queue the app builds for
 * the service, and has the service's session report "playing" itself (its state reaches the app
 * through the session's own binder; its metadata, which needs the platform controller, is handed
 * to the app's controller by the test).
 */
@RunWith(RobolectricTestRunner.class)
public class ListenArticleTest extends ServerTest {

    /** "Telefonunuzun pilini uzatmanın yolları": a free issue's article with audio, tag 14. */
    private static final int ARTICLE = 5003;

    private static List<String> queueIds() {
        List<String> ids = new ArrayList<>();
        for (MediaMetadataCompat m : PodcastMediaUtils.getQueueMetadata()) {
            ids.add(m.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        }
        return ids;
    }

    /** The app's controller of its connection to the audio service. */
    private static MediaControllerCompat appController() throws Exception {
        Field instance = MediaSessionConnection.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Field controller = MediaSessionConnection.class.getDeclaredField("mediaController");
        controller.setAccessible(true);
        return (MediaControllerCompat) controller.get(instance.get(null));
    }

    private static MediaSessionCompat serviceSession(DergilikAudioService service) throws Exception {
        Field session = DergilikAudioService.class.getDeclaredField("mediaSession");
        session.setAccessible(true);
        return (MediaSessionCompat) session.get(service);
    }

    /** Opens the article's detail screen from its link and taps its play button. */
    private static TTSBaseActivity play(AppDriver driver, int id) {
        driver.launchToHome();
        driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("dergilik://articledetail/" + id)));
        assertTrue(driver.runUntil(() -> driver.current() instanceof ArticleDetailActivity
                && driver.current().findViewById(R.id.btn_tts_play_article).isShown(), 8000));
        TTSBaseActivity article = (TTSBaseActivity) driver.current();
        assertTrue(article.isMediaSessionConnectionConnected());

        article.findViewById(R.id.btn_tts_play_article).performClick();
        return article;
    }

    @Test
    public void anArticleOfNoMagazineIsQueuedToo() {
        // 5010 belongs to no magazine or newspaper (article type 0)
        AppDriver driver = new AppDriver();
        play(driver, 5010);
        assertTrue(driver.runUntil(() -> !queueIds().isEmpty(), 5000));
        assertEquals("5010", queueIds().get(0));
    }

    @Test
    public void thePlayButtonQueuesTheArticleAudioAndTheListenReachesTheServer() throws Exception {
        AppDriver driver = new AppDriver();
        TTSBaseActivity article = play(driver, ARTICLE);

        // the queue for the service: the article first, then the others with audio under its tag
        assertTrue(driver.runUntil(() -> queueIds().size() > 1, 5000));
        List<String> queue = queueIds();
        assertEquals(String.valueOf(ARTICLE), queue.get(0));
        assertTrue(queue.toString(), queue.contains("5012"));
        MediaMetadataCompat first = PodcastMediaUtils.getQueueMetadata().get(0);
        assertEquals(server.url() + "/media/article/" + ARTICLE + ".wav",
                first.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));

        // the service's session reports the article playing, as it does once its player plays
        MediaSessionCompat session = serviceSession(driver.service(DergilikAudioService.class));
        MediaMetadataCompat playing = new MediaMetadataCompat.Builder(first)
                .putString("MEDIA_DATA_TYPE", "ARTICLE")
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 6000).build();
        session.setMetadata(playing);
        // the state reaches the app through the session's own binder; the metadata would come
        // through the platform's controller, which Robolectric's does not do, so it is handed over
        shadowOf((MediaController) appController().getMediaController())
                .executeOnMetadataChanged((MediaMetadata) playing.getMediaMetadata());
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f).build());

        assertTrue(driver.runUntil(() -> listenBadgeEarned(server), 5000));
    }

    /** The server counts listened articles towards its first listening badge. */
    static boolean listenBadgeEarned(AppTestServer server) {
        String badges = UserApi.get(server, "/api/user-badge/all");
        int at = badges.indexOf("\"titleValue\":\"İlk Dinleme\"");
        if (at < 0) {
            throw new AssertionError("no listening badge in " + badges);
        }
        String badge = badges.substring(at, badges.indexOf('}', at));
        return badge.contains("\"completed\":true");
    }
}
