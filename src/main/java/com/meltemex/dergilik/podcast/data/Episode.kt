/*
 * Models a podcast episode as read from JSON and as passed between Android components in a Parcel.
 * An episode can hold a podcast and a nested list of further episodes, so parcel reading and
 * writing recurse through Episode itself. writeToParcel and CREATOR.createFromParcel must walk the
 * same fixed sequence of values, and every nullable field is preceded by an int flag, 0 for null
 * and 1 for present. filePath and queue sit outside the constructor, so data-class equality,
 * hashCode and copy ignore them, and neither is written to the parcel.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Episode(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") var description: String?,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "publishDate") val publishDate: String?,
    @Json(name = "audioUrl") var audioUrl: String,
    @Json(name = "duration") val duration: String,
    @Json(name = "durationMillis") val durationMillis: Int?,
    @Json(name = "podcast") val podcast: Podcast?,
    @Json(name = "episodes") var episodes: List<Episode>?,
    @Json(name = "hasMore") val hasMore: Boolean?
) : Parcelable {

    /**
     * Path of the downloaded audio file; set when the episode enters the offline list.
     */
    @Json(name = "filePath")
    var filePath: String? = null

    /**
     * The list this episode was shown in, played with it offline; kept in memory only.
     */
    @Transient
    var queue: List<Episode>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(publishDate)
        parcel.writeString(audioUrl)
        parcel.writeString(duration)
        // A nullable value is a flag followed by the value: null writes just 0, while 5000 writes
        // 1 and then 5000.
        if (durationMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationMillis)
        }
        if (podcast == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Podcast writes its fields inline at this point, so Podcast.CREATOR must read back
            // exactly what it writes for the fields after it to line up.
            podcast.writeToParcel(parcel, flags)
        }
        if (episodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list is laid out as flag, size, then each episode in full, including that
            // episode's own nested list.
            parcel.writeInt(episodes!!.size)
            for (episode in episodes!!) {
                episode.writeToParcel(parcel, flags)
            }
        }
        if (hasMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean takes two ints, so false is written as 1 then 0.
            parcel.writeInt(if (hasMore) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode> =
            object : Parcelable.Creator<Episode> {
                override fun createFromParcel(`in`: Parcel): Episode {
                    val id = `in`.readInt()
                    // These !! calls hold because writeToParcel writes these four strings from
                    // non-null properties.
                    val name = `in`.readString()!!
                    val description = `in`.readString()
                    val imageUrl = `in`.readString()!!
                    val publishDate = `in`.readString()
                    val audioUrl = `in`.readString()!!
                    val duration = `in`.readString()!!
                    // The flag read decides whether a second int follows, so both reads happen
                    // here in order.
                    val durationMillis = if (`in`.readInt() == 0) null else `in`.readInt()
                    val podcast =
                        if (`in`.readInt() == 0) null else Podcast.CREATOR.createFromParcel(`in`)

                    val episodes = let {
                        if (`in`.readInt() == 0) {
                            null
                        } else {
                            val size = `in`.readInt()
                            ArrayList<Episode>().apply {
                                repeat(size) {
                                    add(
                                        CREATOR.createFromParcel(
                                            `in`
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Reading 1 then 0 gives false, and a leading 0 gives null without reading
                    // further.
                    val hasMore = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                    return Episode(
                        id = id,
                        name = name,
                        description = description,
                        duration = duration,
                        durationMillis = durationMillis,
                        imageUrl = imageUrl,
                        publishDate = publishDate,
                        audioUrl = audioUrl,
                        podcast = podcast,
                        episodes = episodes,
                        hasMore = hasMore
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Episode>(size)
            }
    }
}
