package com.meltemex.dergilik.tts.media_audio

import android.os.Bundle

object MediaBundleFactory {
    /**
     * Builds the extras read by QueuePlaybackPreparer.onPrepareFromUri. The key names must match
     * there. Title and artist are always present (empty when not given); art URI, album id and
     * data type may be null.
     */
    @JvmStatic
    fun createMediaBundle(
        mediaId: String,
        mediaTitle: String?,
        mediaArtist: String?,
        mediaArtUri: String?,
        mediaAlbumId: String?,
        mediaDataType: String?
    ): Bundle {
        val mediaBundle = Bundle()

        mediaBundle.putString("MEDIA_ID", mediaId)
        mediaBundle.putString("MEDIA_TITLE", mediaTitle.orEmpty())
        mediaBundle.putString("MEDIA_ARTIST", mediaArtist.orEmpty())
        mediaBundle.putString("MEDIA_ART_URI", mediaArtUri)
        mediaBundle.putString("MEDIA_ALBUM_ID", mediaAlbumId)
        mediaBundle.putString("MEDIA_DATA_TYPE", mediaDataType)

        return mediaBundle
    }
}
