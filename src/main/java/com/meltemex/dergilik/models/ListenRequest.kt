/*
 * Describes a playback event for a media item, serialized to JSON through Moshi and passed between
 * Android components as a Parcelable.
 */
package com.meltemex.dergilik.models

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Some JSON keys differ from property names: sessionId maps to playback_id and client to
 * client_type; duration may be null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ListenRequest(
    @Json(name = "playback_id")
    var sessionId: String,
    @Json(name = "client_type")
    var client: String,
    @Json(name = "media_type")
    var mediaType: String,
    @Json(name = "event")
    var event: String,
    @Json(name = "media_id")
    var mediaId: Int,
    @Json(name = "duration")
    var duration: Long?
    ):Parcelable {

    /**
     * Names properties by their Kotlin names, not their JSON keys.
     */
    override fun toString(): String {
        return "ListenRequest(sessionId='$sessionId', client='$client', mediaType='$mediaType', event='$event', mediaId=$mediaId, duration=$duration)"
    }
}
