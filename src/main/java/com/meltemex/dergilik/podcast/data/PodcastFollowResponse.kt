/*
 * Holds four required fields read from JSON: an int id, two long ids and a createdAt string. It
 * copies them to and from an Android Parcel in the fixed order id, userId, podcastChannelId,
 * createdAt. No field is nullable, so no presence flags are written.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastFollowResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "userId") val userId: Long,
    @Json(name = "podcastChannelId") val podcastChannelId: Long,
    @Json(name = "createdAt") val createdAt: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastFollowResponse> =
            object : Parcelable.Creator<PodcastFollowResponse> {
                override fun createFromParcel(parcel: Parcel): PodcastFollowResponse {
                    return PodcastFollowResponse(parcel)
                }

                override fun newArray(size: Int): Array<PodcastFollowResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Must read in exactly the order writeToParcel writes. Because userId and podcastChannelId are
     * both longs, swapping their reads would silently swap the two values instead of failing.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        userId = parcel.readLong(),
        podcastChannelId = parcel.readLong(),
        createdAt = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeLong(userId)
            writeLong(podcastChannelId)
            writeString(createdAt)
        }
    }
}
