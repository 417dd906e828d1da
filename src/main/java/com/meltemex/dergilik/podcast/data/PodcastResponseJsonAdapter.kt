/*
 * Converts PodcastResponse objects to and from a JSON object with the keys id, name, itemType,
 * viewType and data, using Moshi. Reading matches each key against a prebuilt options table, hands
 * the value to an Int, String or List<PodcastModule> adapter, and keeps the results in nullable
 * locals until the object closes. Writing emits the five keys in a fixed order through the same
 * adapters. All five properties are required: a JSON null fails at once with unexpectedNull, and
 * an absent key fails after the object ends with missingProperty.
 */
package com.meltemex.dergilik.podcast.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PodcastResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodcastResponse>() {

    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * these names means renumbering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of( "id", "name", "itemType", "viewType", "data")

    /**
     * One Int adapter is shared by id, itemType and viewType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Types.newParameterizedType describes List<PodcastModule>, so Moshi returns a list adapter
     * that reads each element with PodcastModule's adapter.
     */
    private val podcastModuleListAdapter: JsonAdapter<List<PodcastModule>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PodcastModule::class.java), emptySet(), "data")

    /**
     * A key that appears twice keeps its last value. A key that never appears is only reported
     * once endObject has consumed the whole object.
     */
    override fun fromJson(reader: JsonReader): PodcastResponse {
        var id: Int? = null
        var name: String? = null
        var itemType: Int? = null
        var viewType: Int? = null
        var data: List<PodcastModule>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is rejected here rather than treated as absent, so "id": null fails
                // even though the key is present.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> itemType = intAdapter.fromJson(reader) ?: throw unexpectedNull("itemType", "itemType", reader)
                3 -> viewType = intAdapter.fromJson(reader) ?: throw unexpectedNull("viewType", "viewType", reader)
                4 -> data = podcastModuleListAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return com.meltemex.dergilik.podcast.data.PodcastResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            itemType = itemType ?: throw missingProperty("itemType", "itemType", reader),
            viewType = viewType ?: throw missingProperty("viewType", "viewType", reader),
            data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    /**
     * Keys are written in the same order as the options table, and no null values are written
     * because every property is non-null.
     */
    override fun toJson(writer: JsonWriter, value_: PodcastResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("itemType")
        intAdapter.toJson(writer, value_.itemType)
        writer.name("viewType")
        intAdapter.toJson(writer, value_.viewType)
        writer.name("data")
        podcastModuleListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PodcastResponse"})"
}
