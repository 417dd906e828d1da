/*
 * BadgeItem is one badge as it arrives in JSON, and it can also be passed between Android
 * components as a Parcelable. Every JSON-backed field is nullable, so a badge with missing keys
 * still builds. groupIndex is a local, mutable slot that the JSON adapter never reads or writes.
 */
package com.meltemex.dergilik.gamification.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi reads this class through BadgeItemJsonAdapter, which never passes groupIndex, so a freshly
 * parsed item always has groupIndex 0 until code assigns it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BadgeItem(
    @Json(name = "titleKey")
    val titleKey: String?,
    @Json(name = "titleValue")
    val titleValue: String?,
    @Json(name = "descriptionKey")
    val descriptionKey: String?,
    @Json(name = "descriptionValue")
    val descriptionValue: String?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "popupIcon")
    val popupIcon: String?,
    @Json(name = "innerColor")
    val innerColor: String?,
    @Json(name = "middleColor")
    val middleColor: String?,
    @Json(name = "outerColor")
    val outerColor: String?,
    @Json(name = "fontColor")
    val fontColor: String?,
    @Json(name = "completed")
    val completed: Boolean?,
    @Json(name = "currentValue")
    val currentValue: Int?,
    @Json(name = "maxValue")
    val maxValue: Int?,
    @Transient var groupIndex: Int = 0
) : Parcelable
