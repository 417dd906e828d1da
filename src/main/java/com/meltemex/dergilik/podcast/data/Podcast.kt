/*
 * Holds one podcast channel, with Moshi annotations mapping each property to its JSON key, and
 * copies it to and from an Android Parcel. writeToParcel and the private Parcel constructor must
 * handle the same fields in the same order. Each nullable list or Boolean is preceded by an int
 * flag, so any change to one side must be mirrored on the other.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Podcast(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "publisher") val publisher: String,
    @Json(name = "description") val description: String?,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "episodes") val episodes: List<Episode>?,
    @Json(name = "followed") var followed: Boolean?,
    @Json(name = "hasMore") val hasMore: Boolean?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks when it
         * rebuilds a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Podcast> = object : Parcelable.Creator<Podcast> {
            override fun createFromParcel(parcel: Parcel): Podcast {
                return Podcast(parcel)
            }

            override fun newArray(size: Int): Array<Podcast?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in writeToParcel's order. The !! reads rely on name, publisher and imageUrl never
     * having been written as null, which their non-null types ensure.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        publisher = parcel.readString()!!,
        description = parcel.readString(),
        imageUrl = parcel.readString()!!,
        episodes = if (parcel.readInt() == 0) null else ArrayList<Episode>().apply {
            parcel.readInt().let { size ->
                repeat(size) { _ ->
                    this.add(Episode.CREATOR.createFromParcel(parcel))
                }
            }
        },
        followed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        hasMore = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            writeString(publisher)
            writeString(description)
            writeString(imageUrl)
            // Two episodes, for example, are written as 1, then 2, then each episode's own fields
            // in turn.
            episodes?.let {
                writeInt(1)
                it.size.let { size ->
                    writeInt(size)
                    repeat(size) { index ->
                        it[index].writeToParcel(this, flags)
                    }
                }
            } ?: kotlin.run {
                writeInt(0)
            }
            followed?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            hasMore?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
        }
    }
}
