/*
 * Holds a named, typed group of PodcastModule items read from JSON. For a Parcel, it is written as
 * a header of three ints and a string, followed by a length-prefixed list of modules. Reading
 * mirrors this order exactly.
 */
package com.meltemex.dergilik.podcast.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "itemType")
    val itemType: Int,
    @Json(name = "viewType")
    val viewType: Int,
    @Json(name = "data")
    val `data`: List<PodcastModule>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(itemType)
        out.writeInt(viewType)
        // Writing the size first lets createFromParcel rebuild the list. For example, three
        // modules are written as 3 followed by three module records, and the reader then calls
        // PodcastModule's reader exactly three times.
        out.writeInt(`data`.size)
        data.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PodcastResponse> {
        override fun createFromParcel(parcel: Parcel): PodcastResponse {
            return PodcastResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                MutableList(parcel.readInt()) {
                    // Each element consumes exactly the bytes that one module's writeToParcel
                    // produced, so the elements come back in their original order.
                    PodcastModule.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PodcastResponse?> {
            return arrayOfNulls(size)
        }
    }
}
