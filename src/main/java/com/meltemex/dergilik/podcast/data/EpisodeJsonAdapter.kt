/*
 * Converts Episode to and from JSON objects. Reading walks the object key by key, storing each
 * value in a nullable local and skipping unknown keys. Only after endObject does it check the
 * required fields and call the constructor, then it sets filePath, which the constructor does not
 * take, on the result. Writing emits every field in a fixed order, including filePath. Podcast and
 * episode-list values go through adapters obtained from the Moshi instance at construction, so the
 * list converts each element as an Episode in turn.
 */
package com.meltemex.dergilik.podcast.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<Episode>() {

    /**
     * Positions here are what selectName returns and must stay aligned with the when branches,
     * from 0 for id to 11 for filePath. A new key needs both a new entry and a new branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "imageUrl",
        "publishDate",
        "audioUrl",
        "duration",
        "durationMillis",
        "podcast",
        "episodes",
        "hasMore",
        "filePath"
    )

    /**
     * One adapter per value type serves every field of that type. The last argument names the
     * first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Fields read through the nullable adapters accept an explicit JSON null, since no null check
     * follows the read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "durationMillis")

    private val podcastAdapter: JsonAdapter<Podcast?> =
        moshi.adapter(Podcast::class.java, emptySet(), "podcast")

    /**
     * Types.newParameterizedType builds the List<Episode> type, so Moshi can supply a list adapter
     * whose elements are Episodes.
     */
    private val episodesAdapter: JsonAdapter<List<Episode>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Episode::class.java
            ), emptySet(), "episodes"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")

    /**
     * The required fields are id, name, imageUrl, audioUrl and duration. An explicit null in any
     * of them throws unexpectedNull as soon as it is read. A missing key throws missingProperty
     * only after the whole object is consumed, naming the first missing field in argument order.
     * For example, input with only id and name fails naming imageUrl.
     */
    override fun fromJson(reader: JsonReader): Episode {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var publishDate: String? = null
        var audioUrl: String? = null
        var duration: String? = null
        var durationMillis: Int? = null
        var podcast: Podcast? = null
        var episodes: List<Episode>? = null
        var hasMore: Boolean? = null
        var filePath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull(
                            "imageUrl",
                            "imageUrl", reader
                        )
                    }
                }
                4 -> publishDate = nullableStringAdapter.fromJson(reader)
                5 -> {
                    audioUrl = stringAdapter.fromJson(reader)
                    if (audioUrl == null) {
                        throw Util.unexpectedNull(
                            "audioUrl",
                            "audioUrl", reader
                        )
                    }
                }
                6 -> {
                    duration = stringAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull(
                            "duration",
                            "duration", reader
                        )
                    }
                }
                // Optional fields that are absent from the input stay null.
                7 -> durationMillis = nullableIntAdapter.fromJson(reader)
                8 -> podcast = podcastAdapter.fromJson(reader)
                9 -> episodes = episodesAdapter.fromJson(reader)
                10 -> hasMore = nullableBooleanAdapter.fromJson(reader)
                11 -> filePath = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // filePath is assigned through also because it is a body property, and it stays null when
        // the key is absent.
        return Episode(
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            imageUrl = imageUrl
                ?: throw Util.missingProperty(
                    "imageUrl",
                    "imageUrl", reader
                ),
            publishDate = publishDate,
            audioUrl = audioUrl
                ?: throw Util.missingProperty(
                    "audioUrl",
                    "audioUrl", reader
                ),
            duration = duration
                ?: throw Util.missingProperty(
                    "duration",
                    "duration", reader
                ),
            durationMillis = durationMillis,
            podcast = podcast,
            episodes = episodes,
            hasMore = hasMore
        ).also { it.filePath = filePath }
    }

    /**
     * A null episode throws instead of being written as JSON null, and callers that need nulls
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Episode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("publishDate")
        nullableStringAdapter.toJson(writer, value.publishDate)
        writer.name("audioUrl")
        stringAdapter.toJson(writer, value.audioUrl)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.name("durationMillis")
        nullableIntAdapter.toJson(writer, value.durationMillis)
        writer.name("podcast")
        podcastAdapter.toJson(writer, value.podcast)
        writer.name("episodes")
        // Each child in the list is written by the same Episode conversion, along with its own
        // episodes list. queue is never written because this adapter has no entry for it.
        episodesAdapter.toJson(writer, value.episodes)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value.hasMore)
        writer.name("filePath")
        nullableStringAdapter.toJson(writer, value.filePath)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is the exact length of the text: 21 prefix characters, 7 for Episode and 1
        // for the closing parenthesis.
        val sb = StringBuilder(29)
        return sb.append("GeneratedJsonAdapter(").append("Episode").append(')').toString()
    }
}
