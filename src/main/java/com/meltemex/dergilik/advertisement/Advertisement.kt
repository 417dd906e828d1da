/*
 * Describes one advertisement entry read from JSON by Moshi, with every field nullable so an
 * absent or null key leaves it null.
 */
package com.meltemex.dergilik.advertisement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Advertisement(
    @Json(name = "capping") val capping: Capping?,
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "firstIndex") val firstIndex: Int?,
    @Json(name = "id") val id: String?,
    @Json(name = "maxAdCount") val maxAdCount: Int?,
    @Json(name = "period") val period: Int?,
    @Json(name = "type") val type: String?
)
