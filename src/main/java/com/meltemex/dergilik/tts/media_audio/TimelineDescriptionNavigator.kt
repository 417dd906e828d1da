/*
 * Supplies the media-session queue descriptions from the player's current timeline.
 */
package com.meltemex.dergilik.tts.media_audio

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

/**
 * A [TimelineQueueNavigator] that provides the `MediaDescriptionCompat` stored as the tag
 * of each timeline window.
 */
internal class TimelineDescriptionNavigator(
    mediaSession: MediaSessionCompat
) :
    TimelineQueueNavigator(mediaSession) {

    /**
     * A single Window reused for each lookup and overwritten by every call.
     */
    private val window = Timeline.Window()

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        player.currentTimeline.getWindow(windowIndex, window)
        // The cast throws if a window's tag is not a MediaDescriptionCompat.
        return window.tag as MediaDescriptionCompat
    }
}
