package com.meltemex.dergilik.tts.media_audio

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * Connects to [DergilikAudioService] through a MediaBrowserCompat and exposes the session's
 * playback state and current metadata as LiveData. One instance is shared by all screens.
 */
class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {

    /**
     * True between the browser's onConnected and a disconnect or failure. The transport controls
     * may be used only while this is true.
     */
    var isConnected = false
        private set

    val playbackState = MutableLiveData(defaultPlaybackState)

    val nowPlaying = MutableLiveData(defaultMetadata)

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)
    private val mediaBrowser = MediaBrowserCompat(
        context,
        serviceComponent,
        mediaBrowserConnectionCallback,
        null
    ).apply { connect() }

    private lateinit var mediaController: MediaControllerCompat

    /**
     * Sends a session command. QueuePlaybackPreparer receives these through the session
     * connector's command receivers. Nothing is sent while disconnected.
     */
    fun sendCustomAction(action: String, extras: Bundle?) {
        if (isConnected) {
            mediaController.sendCommand(action, extras, null)
        }
    }

    /**
     * Drops the state of the previous item before a new one is prepared, so observers do not take
     * the old item's state for the new one.
     */
    fun reset() {
        setValue(playbackState, defaultPlaybackState)
        setValue(nowPlaying, defaultMetadata)
    }

    /**
     * Sets at once on the main thread, so quick successive updates are not merged.
     */
    private fun <T> setValue(liveData: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }

    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            // The controller callback only reports changes, so the current values are read once.
            mediaController.playbackState?.let { setValue(playbackState, it) }
            mediaController.metadata?.let { setValue(nowPlaying, it) }
            isConnected = true
        }

        override fun onConnectionSuspended() {
            isConnected = false
        }

        override fun onConnectionFailed() {
            isConnected = false
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            setValue(playbackState, state ?: defaultPlaybackState)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            setValue(nowPlaying, metadata ?: defaultMetadata)
        }

        override fun onSessionDestroyed() {
            // The service went away: reconnecting binds it again and brings a new session.
            isConnected = false
            mediaBrowser.disconnect()
            mediaBrowser.connect()
        }
    }

    companion object {
        @Volatile
        private var instance: MediaSessionConnection? = null

        /**
         * Returns the shared connection, creating and connecting it on the first call.
         */
        @JvmStatic
        fun connect(context: Context, serviceComponent: ComponentName): MediaSessionConnection =
            instance ?: synchronized(this) {
                instance ?: MediaSessionConnection(context.applicationContext, serviceComponent)
                    .also { instance = it }
            }
    }
}
