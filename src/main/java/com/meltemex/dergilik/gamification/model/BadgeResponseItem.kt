/*
 * BadgeResponseItem is the parsed badge summary response: a list of badge groups together with
 * earned and total badge counts and star data. Only the group list is non-nullable, and it is read
 * from the JSON key "badgeGroupResponseList" rather than its property name.
 */
package com.meltemex.dergilik.gamification.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BadgeResponseItem(
    @Json(name = "badgeGroupResponseList")
    val badgeGroupItem: List<BadgeGroupItem>,
    @Json(name = "earnedBadgeCount")
    val earnedBadgeCount: Int?,
    @Json(name = "totalBadgeCount")
    val totalBadgeCount: Int?,
    @Json(name = "starDescription")
    val starDescription: String?,
    @Json(name = "starCount")
    val starCount: Int?
) : Parcelable
