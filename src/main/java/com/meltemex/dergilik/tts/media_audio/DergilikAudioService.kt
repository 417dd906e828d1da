/*
 * onCreate wires the parts in order: the session and its token, the ExoPlayer, a data source
 * factory for remote and local media, the notification, and last the MediaSessionConnector that
 * joins player, preparer, navigator and metadata provider to the session. Every prepare call
 * passes through RecordingPlaybackPreparer, which stores the item's metadata in preparedMetadata
 * before QueuePlaybackPreparer builds the queue. QueueMetadataProvider reads that map, then the
 * app's play queue, to publish the current item. The notification listener moves the service in
 * and out of the foreground; onTaskRemoved, a cancelled notification and onDestroy end and release
 * it.
 */
package com.meltemex.dergilik.tts.media_audio

import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.meltemex.dergilik.utils.PendingIntentUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils

/**
 * Plays article TTS audio and podcast episodes. An ExoPlayer is bound to a MediaSessionCompat
 * through MediaSessionConnector; QueuePlaybackPreparer builds the queue from the session's
 * prepare calls and commands, and NowPlayingNotification keeps the service in the foreground
 * while playing.
 */
class DergilikAudioService : MediaBrowserServiceCompat() {

    /**
     * All four are assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var notification: NowPlayingNotification
    private lateinit var exoPlayer: ExoPlayer

    private val concatenatingMediaSource = ConcatenatingMediaSource()

    /**
     * Metadata of the items prepared from a URI, by media id. Their extras (type, content key)
     * do not travel with the queue item's description, so the session metadata is rebuilt from
     * here.
     */
    private val preparedMetadata = HashMap<String, MediaMetadataCompat>()

    /**
     * True between startForeground and stopForeground, so the notification listener acts only when
     * the ongoing state flips.
     */
    private var isForegroundService = false

    override fun onCreate() {
        super.onCreate()

        // Null when the package has no launch intent; the session then gets no session activity.
        val sessionActivityPendingIntent = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntentUtils.getActivityPendingIntent(this, 0, it, 0)
        }
        mediaSession = MediaSessionCompat(this, TAG).apply {
            sessionActivityPendingIntent?.let { setSessionActivity(it) }
            isActive = true
        }
        // Browser clients connect through this token, so it is set before onCreate returns.
        sessionToken = mediaSession.sessionToken

        // Speech content with media usage; passing true with these attributes below lets ExoPlayer
        // manage audio focus itself.
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Playback also pauses when audio becomes noisy, such as headphones being unplugged; both
        // seek buttons move by SEEK_INCREMENT_MS.
        exoPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setSeekBackIncrementMs(SEEK_INCREMENT_MS)
            .setSeekForwardIncrementMs(SEEK_INCREMENT_MS)
            .build()

        // Remote URLs go over HTTP; downloaded episodes are local paths or file/content URIs.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(this, USER_AGENT))
            .setAllowCrossProtocolRedirects(true)
        // DefaultDataSource chooses by URI scheme: file and content URIs are read locally, while
        // http and https go through the factory above.
        val dataSourceFactory = DefaultDataSource.Factory(this, httpDataSourceFactory)

        // Built before any player is attached; setPlayer at the end of onCreate hands it the
        // player once the connector is set up.
        notification = NowPlayingNotification(this, mediaSession.sessionToken, PlayerNotificationListener())

        val queuePreparer = QueuePlaybackPreparer(exoPlayer, dataSourceFactory, concatenatingMediaSource)
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlayer(exoPlayer)
            // Wrapped so URI metadata is recorded before QueuePlaybackPreparer sees the call;
            // Kotlin's by delegates every other preparer method unchanged.
            setPlaybackPreparer(RecordingPlaybackPreparer(queuePreparer))
            setQueueNavigator(TimelineDescriptionNavigator(mediaSession))
            // Replaces the connector's default metadata, so the session carries the type and
            // content key kept in preparedMetadata.
            setMediaMetadataProvider(QueueMetadataProvider())
        }
        notification.setPlayer(exoPlayer)
    }

    /**
     * Every caller, whatever its package or uid, gets the same root "/" without extras.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        return BrowserRoot(BROWSABLE_ROOT, null)
    }

    /**
     * The only browsable content is the current play queue.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        val items = ArrayList<MediaBrowserCompat.MediaItem>()
        // Any parent id other than the root yields an empty list rather than an error.
        if (parentId == BROWSABLE_ROOT) {
            for (metadata in PodcastMediaUtils.getQueueMetadata()) {
                items.add(MediaBrowserCompat.MediaItem(metadata.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE))
            }
        }
        result.sendResult(items)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Closing the app from the recent tasks ends playback and the service.
        exoPlayer.stop()
        // The player is stopped first, so playback halts before onDestroy runs its release steps.
        stopSelf()
    }

    override fun onDestroy() {
        // Teardown reverses setup: the notification lets go of the player, then the connector,
        // then the session is deactivated and released, and the player is released last.
        notification.clearPlayer()
        mediaSessionConnector.setPlayer(null)
        mediaSession.run {
            isActive = false
            release()
        }
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Remembers the metadata of each URI prepare, then hands everything to QueuePlaybackPreparer.
     */
    private inner class RecordingPlaybackPreparer(
        private val preparer: QueuePlaybackPreparer
    ) : MediaSessionConnector.PlaybackPreparer by preparer {

        /**
         * Records only when extras carry MEDIA_ID, and the same id again overwrites its earlier
         * entry. MEDIA_ALBUM_ID is stored under the genre key, which NowPlayingFragmentViewModel
         * reads back as contentKey.
         */
        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
            val mediaId = extras?.getString("MEDIA_ID")
            if (extras != null && mediaId != null) {
                preparedMetadata[mediaId] = MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, extras.getString("MEDIA_TITLE"))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, extras.getString("MEDIA_ARTIST"))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, extras.getString("MEDIA_ART_URI"))
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri.toString())
                    .putString(MediaMetadataCompat.METADATA_KEY_GENRE, extras.getString("MEDIA_ALBUM_ID"))
                    .putString(KEY_MEDIA_DATA_TYPE, extras.getString("MEDIA_DATA_TYPE"))
                    .build()
            }
            // Delegated after recording, so the entry already exists when the player's new item
            // triggers QueueMetadataProvider.
            preparer.onPrepareFromUri(uri, playWhenReady, extras)
        }

        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: android.os.ResultReceiver?): Boolean {
            // A queue reset also drops every recorded entry; the command still goes to the
            // preparer, whose answer is returned.
            if (command == QueuePlaybackPreparer.COMMAND_RESET_QUEUE_LIST) {
                preparedMetadata.clear()
            }
            return preparer.onCommand(player, command, extras, cb)
        }
    }

    /**
     * Session metadata of the current item: its full metadata (from a URI prepare or the app's play
     * queue) with the player's duration. Falls back to the queue item's description.
     */
    private inner class QueueMetadataProvider : MediaSessionConnector.MediaMetadataProvider {

        override fun getMetadata(player: Player): MediaMetadataCompat {
            val mediaItem = player.currentMediaItem
            // With an empty timeline or no current item, defaultMetadata is published.
            if (player.currentTimeline.isEmpty || mediaItem == null) {
                return defaultMetadata
            }
            // Null when the item's tag is missing or is not a MediaDescriptionCompat; the fallback
            // below then stores null texts.
            val description = mediaItem.localConfiguration?.tag as? MediaDescriptionCompat
            val mediaId = mediaItem.mediaId

            // The recorded prepare is tried first, then the app's play queue by media id, so a URI
            // prepare wins when both hold the id.
            val known = preparedMetadata[mediaId]
                ?: PodcastMediaUtils.getQueueMetadata().firstOrNull {
                    it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId
                }
            val builder = if (known != null) {
                MediaMetadataCompat.Builder(known)
            } else {
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, description?.title?.toString())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, description?.subtitle?.toString())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, description?.iconUri?.toString())
            }
            // TIME_UNSET while the duration is still unknown; then no duration is put and any
            // duration already in the known entry stays.
            if (player.duration != C.TIME_UNSET) {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration)
            }
            return builder.build()
        }
    }

    /**
     * Foreground while the notification is ongoing (playing); a paused notification may be swiped
     * away, which ends the service.
     */
    private inner class PlayerNotificationListener : PlayerNotificationManager.NotificationListener {

        /**
         * Only the two flips act: ongoing while in the background promotes, not ongoing while in
         * the foreground demotes; repeats of either state do nothing.
         */
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            if (ongoing && !isForegroundService) {
                // Started as well as bound, so the service outlives its clients; startForeground
                // must follow at once, as Android requires after startForegroundService.
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@DergilikAudioService.javaClass)
                )
                startForeground(notificationId, notification)
                isForegroundService = true
            } else if (!ongoing && isForegroundService) {
                // false keeps the paused notification on screen, where it can now be swiped away.
                stopForeground(false)
                isForegroundService = false
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopForeground(true)
            isForegroundService = false
            stopSelf()
        }
    }

    companion object {
        private const val TAG = "DergilikAudioService"
        private const val USER_AGENT = "Dergilik"
        private const val BROWSABLE_ROOT = "/"
        private const val KEY_MEDIA_DATA_TYPE = "MEDIA_DATA_TYPE"
        /**
         * 15,000 ms, so each seek button jumps 15 seconds.
         */
        private const val SEEK_INCREMENT_MS = 15_000L
    }
}
