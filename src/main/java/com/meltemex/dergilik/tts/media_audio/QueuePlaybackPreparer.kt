/*
 * Feeds one ConcatenatingMediaSource to the ExoPlayer from media-session requests. A
 * prepare-from-URI call turns the extras bundle into MediaMetadataCompat, appends a source built
 * by MediaSourceBuilder, prepares the player and applies the stored speed. Custom commands then
 * extend the queue from PodcastMediaUtils, jump to an article by id, clear the queue or change the
 * speed, all on the same concatenated source, so an article can only be found after it has been
 * appended.
 */
package com.meltemex.dergilik.tts.media_audio

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.meltemex.dergilik.utils.PodcastMediaUtils
import com.meltemex.dergilik.utils.SharedPrefUtils
import unnamed.MediaSourceBuilder

class QueuePlaybackPreparer(
    private val exoPlayer: ExoPlayer,
    private val dataSourceFactory: DataSource.Factory,
    private val concatenatingMediaSource: ConcatenatingMediaSource
) : MediaSessionConnector.PlaybackPreparer {

    companion object {
        const val COMMAND_RESET_QUEUE_LIST = "resetQueueListCommand"
        const val COMMAND_ADD_QUEUE_LIST = "addQueueListCommand"
        const val COMMAND_CHANGE_ARTICLE = "changeArticleCommand"
        const val COMMAND_CHANGE_PLAYBACK_SPEED = "changePlaybackSpeedCommand"

        const val KEY_SELECTED_ARTICLE_ID = "selectedArticleId"
        const val KEY_PLAYBACK_SPEED = "playbackSpeedKey"
    }

    override fun onPrepare(playWhenReady: Boolean) {}

    override fun getSupportedPrepareActions(): Long {
        // Only URI-based prepare and play are advertised, matching the other prepare callbacks
        // being empty.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                PlaybackStateCompat.ACTION_PLAY_FROM_URI
    }

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {}

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // Without extras nothing is queued; MEDIA_ID, MEDIA_TITLE and MEDIA_ARTIST must be present
        // because the !! calls throw otherwise, while the other keys may be missing.
        if (extras == null) return

        val metadata = MediaMetadataCompat.Builder().let {
            it.putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                extras.getString("MEDIA_ID")!!
            )
            it.putString(
                MediaMetadataCompat.METADATA_KEY_TITLE, extras.getString(
                    "MEDIA_TITLE"
                )!!
            )
            it.putString(
                MediaMetadataCompat.METADATA_KEY_ARTIST,
                extras.getString("MEDIA_ARTIST")!!
            )
            it.putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                extras.getString("MEDIA_ART_URI")
            )
            it.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri.toString())
            // The album id travels in the genre field, and the data type goes under the custom key
            // MEDIA_DATA_TYPE.
            it.putString(
                MediaMetadataCompat.METADATA_KEY_GENRE,
                extras.getString("MEDIA_ALBUM_ID")
            )
            it.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L)
            it.putString(
                "MEDIA_DATA_TYPE",
                extras.getString("MEDIA_DATA_TYPE")
            )
            it.build()
        }

        concatenatingMediaSource.addMediaSource(
            MediaSourceBuilder.createMediaSource(
                metadata,
                dataSourceFactory
            )
        )
        // Each call appends to the existing sequence and prepares the player again with the whole
        // concatenation.
        exoPlayer.prepare(concatenatingMediaSource)
        // playWhenReady is only switched on here, never off, so a false request keeps the previous
        // value.
        if (playWhenReady) exoPlayer.playWhenReady = true

        // apply the stored playback speed
        exoPlayer.playbackParameters =
            PlaybackParameters(SharedPrefUtils.getInstance().ttsPlaybackSpeed)
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {}

    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ): Boolean {
        when (command) {
            COMMAND_ADD_QUEUE_LIST -> {
                val metadataList = PodcastMediaUtils.getQueueMetadata()
                // The first queue entry is dropped and only the rest are appended; an empty list
                // throws here.
                metadataList.removeAt(0)

                for (i in metadataList.indices) {
                    concatenatingMediaSource.addMediaSource(
                        MediaSourceBuilder.createMediaSource(
                            metadataList[i],
                            dataSourceFactory
                        )
                    )
                }
                exoPlayer.playWhenReady = true
            }
            COMMAND_CHANGE_ARTICLE -> {
                // getInt gives 0 for a missing key, and the value is null without extras; the id
                // is compared as text, so id 42 matches a source whose mediaId is "42", and if
                // that source is at index 3 the player seeks to window 3 at position 0.
                val selectedArticleId = extras?.getInt(KEY_SELECTED_ARTICLE_ID)

                for (i in 0 until concatenatingMediaSource.size) {
                    if (concatenatingMediaSource.getMediaSource(i).mediaItem.mediaId == selectedArticleId.toString()) {
                        exoPlayer.seekTo(i, 0L)
                        exoPlayer.playWhenReady = true
                        break
                    }
                }
            }
            COMMAND_RESET_QUEUE_LIST -> {
                concatenatingMediaSource.clear()
            }
            COMMAND_CHANGE_PLAYBACK_SPEED -> {
                extras?.let { bundle ->
                    val playbackSpeed = bundle.getFloat(KEY_PLAYBACK_SPEED)
                    // A missing key reads as 0f, so a bundle without a speed leaves the current
                    // parameters unchanged.
                    if (playbackSpeed != 0f) {
                        player.playbackParameters =
                            PlaybackParameters(bundle.getFloat(KEY_PLAYBACK_SPEED))
                    }
                }

            }
        }
        // False is returned for every command, including the ones handled above.
        return false
    }
}
