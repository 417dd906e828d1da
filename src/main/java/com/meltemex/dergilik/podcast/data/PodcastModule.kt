/*
 * Describes one podcast item: a required id, name and image URL; an optional publisher, duration,
 * audio URL and publish date; and an optional nested Podcast. Moshi reads it from JSON, and it can
 * be passed through a Parcel. writeToParcel and CREATOR must keep the same field order, because a
 * Parcel stores values by position with no field names.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastModule(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "publisher")
    val publisher: String?,
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "duration")
    val duration: String?,
    @Json(name = "audioUrl")
    val audioUrl: String?,
    @Json(name = "publishDate")
    val publishDate: String?,
    @Json(name = "podcast")
    val podcast: Podcast?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PodcastModule> {
        override fun createFromParcel(parcel: Parcel): PodcastModule {
            // Arguments follow writeToParcel's order. name and imageUrl are asserted non-null with
            // !!, so a null string in those slots throws. The last argument reads the 0/1 flag
            // before deciding whether Podcast.CREATOR reads the bytes that follow.
            return PodcastModule(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Podcast.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PodcastModule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(publisher)
        out.writeString(imageUrl)
        out.writeString(duration)
        out.writeString(audioUrl)
        out.writeString(publishDate)
        // A presence flag precedes the optional podcast
        if (podcast == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            podcast.writeToParcel(out, flags)
        }
    }
}
