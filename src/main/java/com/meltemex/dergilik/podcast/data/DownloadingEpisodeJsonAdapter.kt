/*
 * Converts DownloadingEpisode to and from a JSON object whose keys episodeId and downloadId are
 * both required integers. Reading stores each value in a nullable local as names arrive and skips
 * unknown names. It builds the object only after the closing brace, so key order in the input does
 * not matter.
 */
package com.meltemex.dergilik.podcast.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadingEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadingEpisode>() {

    /**
     * selectName returns a name's index in this list, so the order here must match the when
     * branches below: 0 is episodeId and 1 is downloadId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("episodeId", "downloadId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "episodeId")

    override fun fromJson(reader: JsonReader): DownloadingEpisode {
        var episodeId: Int? = null
        var downloadId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    episodeId = intAdapter.fromJson(reader)
                    if (episodeId == null) {
                        throw Util.unexpectedNull("episodeId", "episodeId", reader)
                    }
                }
                1 -> {
                    downloadId = intAdapter.fromJson(reader)
                    if (downloadId == null) {
                        throw Util.unexpectedNull("downloadId", "downloadId", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null has already failed above with unexpectedNull, while a key that never
        // appeared is still null here and fails with missingProperty.
        return DownloadingEpisode(
            episodeId = episodeId
                ?: throw Util.missingProperty("episodeId", "episodeId", reader),
            downloadId = downloadId
                ?: throw Util.missingProperty("downloadId", "downloadId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadingEpisode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("episodeId")
        intAdapter.toJson(writer, value.episodeId)
        writer.name("downloadId")
        intAdapter.toJson(writer, value.downloadId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact length of the built text: 21 prefix characters, 18 for the type
        // name and 1 for the closing parenthesis.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("DownloadingEpisode").append(')')
        return sb.toString()
    }
}
