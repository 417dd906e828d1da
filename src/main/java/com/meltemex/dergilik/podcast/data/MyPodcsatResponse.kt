/*
 * Holds one page of episodes plus a hasMore flag, read from JSON and passed as a Parcelable. The
 * parcel puts hasMore first and the episode list second, each behind a 0 or 1 presence flag. Every
 * episode is written and read by Episode's own parcel methods.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPodcsatResponse(
    @Json(name = "hasMore") val hasMore: Boolean?,
    @Json(name = "episodes") val episodes: List<Episode>?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (hasMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMore) 1 else 0)
        }
        if (episodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements, so the reader knows how many Episode records to
            // consume.
            parcel.writeInt(episodes.size)
            for (episode in episodes) {
                episode.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Naming the companion object CREATOR makes Kotlin expose it to Java as a static field of that
     * name, which is where Android looks for a Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<MyPodcsatResponse> {
        override fun createFromParcel(parcel: Parcel): MyPodcsatResponse {
            val hasMore = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val episodes = let {
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Episode>().apply {
                        repeat(size) { add(Episode.CREATOR.createFromParcel(parcel)) }
                    }
                }
            }
            return MyPodcsatResponse(
                hasMore = hasMore,
                episodes = episodes
            )
        }

        override fun newArray(size: Int): Array<MyPodcsatResponse?> {
            return arrayOfNulls(size)
        }
    }

}
