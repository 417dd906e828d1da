/*
 * Holds a game id and earned points as one value, read and written as JSON by
 * BadgeGameRequestJsonAdapter and passed between Android components as a Parcel.
 */
package com.meltemex.dergilik.gamification.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeGameRequest(
    @Json(name = "gameId")
    val gameId: Int,
    @Json(name = "earningPoint")
    val earningPoint: Int
) : Parcelable {

    /**
     * Must read in the same order writeToParcel writes, gameId then earningPoint, or the two
     * values swap.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(gameId)
            writeInt(earningPoint)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeGameRequest> {
        override fun createFromParcel(parcel: Parcel): BadgeGameRequest {
            return BadgeGameRequest(parcel)
        }

        override fun newArray(size: Int): Array<BadgeGameRequest?> {
            return arrayOfNulls(size)
        }
    }
}
