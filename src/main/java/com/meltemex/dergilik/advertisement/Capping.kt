/*
 * Holds the three nullable integer limits nested under an advertisement's capping key in JSON.
 */
package com.meltemex.dergilik.advertisement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Capping(
    @Json(name = "interval") val interval: Int?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "period") val period: Int?
)
