/*
 * Holds the pairing of an episode id with a download id, read from JSON through Moshi and passed
 * between Android components as a Parcelable. The parcel carries its two ints in a fixed order
 * that writeToParcel and createFromParcel must share.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadingEpisode(
    @Json(name = "episodeId") val episodeId: Int,
    @Json(name = "downloadId") val downloadId: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(episodeId)
        parcel.writeInt(downloadId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<DownloadingEpisode> {
                override fun createFromParcel(`in`: Parcel): DownloadingEpisode {
                    return DownloadingEpisode(
                        `in`.readInt(),
                        `in`.readInt()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<DownloadingEpisode>(size)
            }
    }
}
