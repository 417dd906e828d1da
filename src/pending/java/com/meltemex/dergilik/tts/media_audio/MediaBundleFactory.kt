package com.meltemex.dergilik.tts.media_audio

import android.os.Bundle

/**
 * Builds the extras read by QueuePlaybackPreparer.onPrepareFromUri. The key names must match
 * there. Art URI, album id and data type may be null.
 */
fun createMediaBundle(
    mediaId: String,
    mediaTitle: String,
    mediaArtist: String,
    mediaArtUri: String?,
    mediaAlbumId: String?,
    mediaDataType: String?
): Bundle {
    val mediaBundle = Bundle()

    mediaBundle.putString("MEDIA_ID", mediaId)
    mediaBundle.putString("MEDIA_TITLE", mediaTitle)
    mediaBundle.putString("MEDIA_ARTIST", mediaArtist)
    mediaBundle.putString("MEDIA_ART_URI", mediaArtUri)
    mediaBundle.putString("MEDIA_ALBUM_ID", mediaAlbumId)
    mediaBundle.putString("MEDIA_DATA_TYPE", mediaDataType)

    return mediaBundle
}
