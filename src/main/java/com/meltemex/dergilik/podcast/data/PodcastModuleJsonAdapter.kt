/*
 * Converts PodcastModule to and from JSON with Moshi. fromJson reads the keys in any order into
 * nullable locals, then checks them after endObject. id, name and imageUrl must be present and
 * non-null, while the other five fields may be missing or null. toJson writes the eight keys in
 * declaration order. The adapters obtained from the Moshi instance are created once per adapter
 * and reused on every call.
 */
package com.meltemex.dergilik.podcast.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PodcastModuleJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastModule>() {

    /**
     * Position in this list is the index selectName returns, so the when branches 0 to 7 depend on
     * this order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name", "publisher", "imageUrl", "duration", "audioUrl", "publishDate", "podcast")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "name")

    /**
     * This is requested for the same String class as stringAdapter. The different null handling
     * comes from fromJson, which throws on null only for values read through stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "publisher")

    /**
     * Nested podcast objects are handed to the adapter the Moshi instance supplies for Podcast,
     * and a null result is kept as is.
     */
    private val podcastAdapter: JsonAdapter<Podcast?> = moshi.adapter<Podcast?>(
        Podcast::class.java,
        emptySet(), "podcast")

    override fun fromJson(reader: JsonReader): PodcastModule? {
        var id: Int? = null
        var name: String? = null
        var publisher: String? = null
        var imageUrl: String? = null
        var duration: String? = null
        var audioUrl: String? = null
        var publishDate: String? = null
        var podcast: Podcast? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws unexpectedNull at once,
                    // naming the field and the reader's path.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                }
                2 -> {
                    // Optional strings accept null, and an absent key leaves the local null, so
                    // both cases end as a null property.
                    publisher = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl",
                        reader)
                }
                4 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    audioUrl = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    publishDate = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    podcast = podcastAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys not found in options are dropped together with their value, whether
                    // that value is nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":1,"name":"A"} lacks imageUrl and throws missingProperty here. The
        // same object with imageUrl added succeeds, with its five optional fields null.
        return PodcastModule(
            id = id ?: throw Util.missingProperty(
                "id", "id", reader),
            name = name ?: throw Util.missingProperty(
                "name", "name",
                reader),
            publisher = publisher,
            imageUrl = imageUrl ?: throw Util.missingProperty(
                "imageUrl",
                "imageUrl", reader),
            duration = duration,
            audioUrl = audioUrl,
            publishDate = publishDate,
            podcast = podcast
        )
    }

    override fun toJson(writer: JsonWriter, value: PodcastModule?) {
        // A null module cannot be written directly; to output null, callers must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("publisher")
        nullableStringAdapter.toJson(writer, value.publisher)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        writer.name("audioUrl")
        nullableStringAdapter.toJson(writer, value.audioUrl)
        writer.name("publishDate")
        nullableStringAdapter.toJson(writer, value.publishDate)
        writer.name("podcast")
        podcastAdapter.toJson(writer, value.podcast)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PodcastModule").append(')')
    }
}
