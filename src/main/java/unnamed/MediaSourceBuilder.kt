package unnamed

import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Turns a queue entry's metadata into a progressive ExoPlayer source.
 */
object MediaSourceBuilder {

    /**
     * The item's media id is the metadata's media id, which queue commands match on; its tag is
     * the metadata's description, which the session's queue navigator reads back per window.
     */
    @JvmStatic
    fun createMediaSource(metadata: MediaMetadataCompat, dataSourceFactory: DataSource.Factory): MediaSource {
        val mediaItem = MediaItem.Builder()
            .setMediaId(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: MediaItem.DEFAULT_MEDIA_ID)
            .setUri(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
            .setTag(metadata.description)
            .build()
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }
}
