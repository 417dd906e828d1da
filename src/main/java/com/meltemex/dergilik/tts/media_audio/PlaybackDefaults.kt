/*
 * Initial values: a STATE_NONE playback state at position 0 with speed 0, and metadata holding
 * only a media id and a zero duration.
 */
package com.meltemex.dergilik.tts.media_audio

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

val defaultPlaybackState: PlaybackStateCompat = PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 0f).build()

val defaultMetadata: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0).build()
