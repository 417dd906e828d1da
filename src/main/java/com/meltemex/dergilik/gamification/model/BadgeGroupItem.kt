/*
 * Describes a group of badges with texts, images, a button and earned/total counts, plus the
 * required list of its BadgeItem entries. It maps to JSON through BadgeGroupItemJsonAdapter and
 * travels as a Parcel, where writeToParcel and the private Parcel constructor must keep the same
 * field order: eight strings, the list size and items, then each count as a presence flag followed
 * by its value when present.
 */
package com.meltemex.dergilik.gamification.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class BadgeGroupItem constructor(
  @Json(name = "titleKey")
  val titleKey: String?,
  @Json(name = "titleValue")
  val titleValue: String?,
  @Json(name = "descriptionKey")
  val descriptionKey: String?,
  @Json(name = "descriptionValue")
  val descriptionValue: String?,
  @Json(name = "image")
  val image: String?,
  @Json(name = "completedImage")
  val completedImage: String?,
  @Json(name = "buttonText")
  val buttonText: String?,
  @Json(name = "buttonLink")
  val buttonLink: String?,
  @Json(name = "badgeResponseList")
  val badgeResponseList: List<BadgeItem>,
  @Json(name = "earnedBadgeCount")
  val earnedBadgeCount: Int?,
  @Json(name = "totalBadgeCount")
  val totalBadgeCount: Int?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<BadgeItem>().apply {
            // A size of 0 yields an empty list; each item is read with BadgeItem's creator,
            // matching the item-by-item writes in writeToParcel.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcelableCreator<BadgeItem>().createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(titleKey)
            writeString(titleValue)
            writeString(descriptionKey)
            writeString(descriptionValue)
            writeString(image)
            writeString(completedImage)
            writeString(buttonText)
            writeString(buttonLink)
            writeInt(badgeResponseList.size)
            badgeResponseList.forEach { it.writeToParcel(this, flags) }
            // Parcel has no nullable Int, so a null count is stored as flag 0 alone.
            if (earnedBadgeCount == null) writeInt(0) else writeInt(1)
            if (earnedBadgeCount != null) writeInt(earnedBadgeCount)
            if (totalBadgeCount == null) writeInt(0) else writeInt(1)
            if (totalBadgeCount != null) writeInt(totalBadgeCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeGroupItem> {
        override fun createFromParcel(parcel: Parcel): BadgeGroupItem {
            return BadgeGroupItem(parcel)
        }

        override fun newArray(size: Int): Array<BadgeGroupItem?> {
            return arrayOfNulls(size)
        }
    }
}
