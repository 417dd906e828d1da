/*
 * Carries a client id and episode id pair. Moshi maps it to and from a JSON object with the keys
 * clientId and episodeId, and Android can pass it through a Parcel as two ints.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastListenRequest(
    @Json(name = "clientId")
    val clientId: Int,
    @Json(name = "episodeId")
    val episodeId: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PodcastListenRequest> {
        override fun createFromParcel(parcel: Parcel): PodcastListenRequest {
            // Reads in the order writeToParcel writes, clientId then episodeId; reversing either
            // side would silently swap the two ids.
            return PodcastListenRequest(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PodcastListenRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clientId)
        out.writeInt(episodeId)
    }
}
