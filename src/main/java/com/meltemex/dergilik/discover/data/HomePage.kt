/*
 * Holds a single content string, read from the JSON key content, that defaults to empty and can be
 * passed as a Parcelable.
 */
package com.meltemex.dergilik.discover.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HomePage (
    @Json(name = "content")
    val content:String=""
): Parcelable
