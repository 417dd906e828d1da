/*
 * Describes one catalogue item parsed from JSON with capitalised keys such as Id and Title; every
 * field except the nullable uploadToday has a default, so missing keys fall back to 0 or an empty
 * string.
 */
package com.meltemex.dergilik.discover.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TopSeller (
    @Json(name = "Id") val id : Int = 0,
    @Json(name = "Term") val term : String = "",
    @Json(name = "ThumbnailUrl") val thumbnailUrl : String = "",
    @Json(name = "PublishedYear") val publishedYear : Int = 0,
    @Json(name = "Title")val title: String = "",
    @Json(name = "Language")val language: String = "",
    @Json(name = "type") val type : String ="",
    @Json(name = "fileSize") val fileSize : Int = 0 ,
    @Json(name = "uploadToday") val uploadToday : Boolean?
    ): Parcelable
