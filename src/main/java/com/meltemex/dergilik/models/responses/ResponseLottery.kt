/*
 * Wraps one optional list of strings, carried under the capitalized JSON key Actions.
 */
package com.meltemex.dergilik.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseLottery(
    @Json(name = "Actions")
    var actions: @JvmSuppressWildcards List<String>?
)
