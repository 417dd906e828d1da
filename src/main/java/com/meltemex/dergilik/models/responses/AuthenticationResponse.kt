/*
 * Declares five non-null properties that Moshi serializes under JSON keys identical to their
 * names: four strings and the integer expiresIn.
 */
package com.meltemex.dergilik.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationResponse(
        @Json(name = "accessToken")
        var accessToken: String,
        @Json(name = "tokenType")
        var tokenType: String,
        @Json(name = "expiresIn")
        var expiresIn: Int,
        @Json(name = "refreshToken")
        var refreshToken: String,
        @Json(name = "scope")
        var scope: String
)
