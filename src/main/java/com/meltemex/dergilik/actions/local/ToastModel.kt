/*
 * Holds the toast fields, built either by Moshi from JSON keys of the same names or from URI query
 * parameters through the secondary constructor.
 */
package com.meltemex.dergilik.actions.local

import com.squareup.moshi.Json

data class ToastModel(
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "action") val action: String?,
    @Json(name = "timeout") val timeout: Double,
    @Json(name = "backgroundColor") val backgroundColor: String?,
    @Json(name = "textColor") val textColor: String?,
    @Json(name = "tickColor") val tickColor: String?,
) {
    constructor(queryMap: Map<String, ArrayList<String>>) : this(
        queryMap.firstValue("title"),
        queryMap.firstValue("message"),
        queryMap.firstValue("image"),
        queryMap.firstValue("action"),
        queryMap.timeoutValue(),
        queryMap.firstValue("backgroundColor"),
        queryMap.firstValue("textColor"),
        queryMap.firstValue("tickColor")
    )

    private companion object {
        // Keeps only the first value for a key.
        fun Map<String, ArrayList<String>>.firstValue(key: String): String? =
            this[key]?.get(0)

        fun Map<String, ArrayList<String>>.timeoutValue(): Double =
            this["timeout"]?.get(0)?.toDouble() ?: 6.0
    }
}
