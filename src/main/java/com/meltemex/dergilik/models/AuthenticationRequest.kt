/*
 * Holds the four strings of an authentication request, each bound by Moshi to a JSON key of the
 * same name.
 */
package com.meltemex.dergilik.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationRequest(
    @Json(name = "grantType")
    var grantType: String,
    @Json(name = "code")
    var code: String,
    @Json(name = "deviceId")
    var deviceId: String,
    @Json(name = "deviceName")
    var deviceName: String
)
