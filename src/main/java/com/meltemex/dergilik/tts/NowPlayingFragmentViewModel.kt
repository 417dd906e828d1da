package com.meltemex.dergilik.tts

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltemex.dergilik.tts.media_audio.MediaSessionConnection
import com.meltemex.dergilik.tts.media_audio.defaultMetadata
import com.meltemex.dergilik.tts.media_audio.defaultPlaybackState

/**
 * Turns the session's playback state and metadata into one [MediaMetadata] for the player view,
 * and the playback position (polled) into a separate stream.
 */
class NowPlayingFragmentViewModel(
    app: Application,
    private val mediaSessionConnection: MediaSessionConnection
) : AndroidViewModel(app) {

    /**
     * What the player view shows. id is the article or episode id ("" before anything was
     * played), type is "ARTICLE" or "PODCAST", contentKey is the media id of the magazine page
     * ("M42-7") or the podcast id.
     */
    data class MediaMetadata(
        val id: String,
        val type: String,
        val title: String?,
        val subtitle: String?,
        val coverUri: Uri?,
        val duration: Long,
        val contentKey: String?,
        val isPlaying: Boolean,
        /** The previous item was still playing when this one replaced it. */
        val isCompleted: Boolean,
        /** The id differs from the one in the previous update. */
        val isMediaChanged: Boolean,
        /** Podcast items, whose play state the podcast pages mark in their lists. */
        val isFromDetail: Boolean
    )

    private val mediaMetadata = MutableLiveData<MediaMetadata>()
    private val mediaPosition = MutableLiveData(0L)

    private var playbackState: PlaybackStateCompat = defaultPlaybackState
    private var lastMetadata: MediaMetadata? = null
    private var updatePosition = true
    private val handler = Handler(Looper.getMainLooper())

    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        playbackState = it ?: defaultPlaybackState
        updateState(playbackState, mediaSessionConnection.nowPlaying.value ?: defaultMetadata)
    }

    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        updateState(playbackState, it ?: defaultMetadata)
    }

    init {
        mediaSessionConnection.playbackState.observeForever(playbackStateObserver)
        mediaSessionConnection.nowPlaying.observeForever(mediaMetadataObserver)
        checkPlaybackPosition()
    }

    fun getMediaMetadata(): LiveData<MediaMetadata> = mediaMetadata

    /**
     * Position in ms; -1 while the player is buffering or connecting.
     */
    fun getMediaPosition(): LiveData<Long> = mediaPosition

    private fun checkPlaybackPosition() {
        handler.postDelayed({
            val position = currentPosition(playbackState)
            if (mediaPosition.value != position) {
                mediaPosition.value = position
            }
            if (updatePosition) {
                checkPlaybackPosition()
            }
        }, POSITION_UPDATE_INTERVAL_MILLIS)
    }

    private fun currentPosition(state: PlaybackStateCompat): Long {
        return when (state.state) {
            PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING -> -1L
            PlaybackStateCompat.STATE_PLAYING -> {
                // The session reports the position at its last update; it has moved on since.
                val elapsed = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                (state.position + (elapsed * state.playbackSpeed).toLong()).coerceAtLeast(0L)
            }
            else -> state.position.coerceAtLeast(0L)
        }
    }

    private fun updateState(state: PlaybackStateCompat, metadata: MediaMetadataCompat) {
        val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING ||
                state.state == PlaybackStateCompat.STATE_BUFFERING
        val id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).orEmpty()
        val previous = lastMetadata

        val current = if (id.isEmpty()) {
            // Nothing is loaded (reset, cleared queue or stop): the last item is reported as no
            // longer playing, so its listen event ends and the view keeps its texts.
            previous?.copy(
                isPlaying = false,
                isCompleted = false,
                isMediaChanged = false
            ) ?: MediaMetadata("", "", null, null, null, 0L, null, false, false, false, false)
        } else {
            val type = metadata.getString(KEY_MEDIA_DATA_TYPE).orEmpty()
            val isMediaChanged = previous == null || previous.id != id
            val description = metadata.description
            val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            MediaMetadata(
                id = id,
                type = type,
                title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                    ?: description.title?.toString(),
                subtitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
                    ?: description.subtitle?.toString(),
                coverUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
                    ?.let { Uri.parse(it) } ?: description.iconUri,
                duration = if (duration > 0) duration else 0L,
                contentKey = metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE),
                isPlaying = isPlaying,
                isCompleted = isMediaChanged && previous != null && previous.id.isNotEmpty() && previous.isPlaying,
                isMediaChanged = isMediaChanged,
                isFromDetail = "PODCAST" == type
            )
        }
        lastMetadata = current
        // Observers run on the main thread, so every update is delivered (postValue would merge them).
        mediaMetadata.value = current
    }

    override fun onCleared() {
        mediaSessionConnection.playbackState.removeObserver(playbackStateObserver)
        mediaSessionConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        updatePosition = false
        handler.removeCallbacksAndMessages(null)
    }

    class Factory(
        private val app: Application,
        private val mediaSessionConnection: MediaSessionConnection
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NowPlayingFragmentViewModel(app, mediaSessionConnection) as T
        }
    }

    companion object {
        private const val POSITION_UPDATE_INTERVAL_MILLIS = 200L
        private const val KEY_MEDIA_DATA_TYPE = "MEDIA_DATA_TYPE"
    }
}
