/*
 * Converts PodcastListenRequest to and from JSON with Moshi. fromJson reads the object once,
 * matching each key against the options table by index, and builds the request only after both
 * ints are known. toJson writes both keys in a fixed order, and one Int adapter serves both
 * fields.
 */
package com.meltemex.dergilik.podcast.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PodcastListenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastListenRequest>() {

    /**
     * The index of each name here is what selectName returns, so 0 is clientId and 1 is episodeId
     * in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "episodeId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "clientId")

    override fun fromJson(reader: JsonReader): PodcastListenRequest? {
        var clientId: Int? = null
        var episodeId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for an id throws unexpectedNull, because the property is a
                    // non-null Int.
                    clientId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
                        reader)
                }
                1 -> {
                    episodeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeId", "episodeId",
                        reader)
                }
                -1 -> {
                    // Unknown keys (index -1) are skipped together with their values, so extra
                    // fields in the object do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here; if a
        // key repeats, its last value wins.
        return PodcastListenRequest(
            clientId = clientId ?: throw Util.missingProperty(
                "clientId", "clientId",
                reader
            ),
            episodeId = episodeId ?: throw Util.missingProperty(
                "episodeId", "episodeId",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PodcastListenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        intAdapter.toJson(writer, value.clientId)
        writer.name("episodeId")
        intAdapter.toJson(writer, value.episodeId)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PodcastListenRequest").append(')')
    }
}
