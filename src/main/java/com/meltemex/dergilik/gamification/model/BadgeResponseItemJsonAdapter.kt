/*
 * Converts BadgeResponseItem to and from a JSON object with Moshi. fromJson matches each key
 * against the options table, hands its value to the list, integer or string adapter, and skips
 * unknown keys. Only badgeGroupResponseList is required. toJson writes the same five keys in a
 * fixed order through the same adapters.
 */
package com.meltemex.dergilik.gamification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BadgeResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeResponseItem>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that order, so reordering these keys misroutes values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("badgeGroupResponseList", "earnedBadgeCount", "totalBadgeCount", "starDescription", "starCount")
    private val badgeGroupItemAdapter: JsonAdapter<List<BadgeGroupItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, BadgeGroupItem::class.java), emptySet(), "badgeGroupItem")
    /**
     * The boxed Integer type lets a JSON null come back as null. The three count fields share this
     * adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "earnedBadgeCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "starDescription")


    override fun fromJson(reader: JsonReader): BadgeResponseItem {
        reader.beginObject()

        var badgeGroupItem: List<BadgeGroupItem>? = null
        var earnedBadgeCount: Int? = null
        var totalBadgeCount: Int? = null
        var starDescription: String? = null
        var starCount: Int? = null

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list fails here at once. A repeated key keeps
                    // only its last value.
                    badgeGroupItem = badgeGroupItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeGroupItem", "badgeGroupResponseList", reader)
                }
                1 -> {
                    earnedBadgeCount = integerAdapter.fromJson(reader)

                }
                2 -> {
                    totalBadgeCount = integerAdapter.fromJson(reader)
                }
                3 -> {
                    starDescription = stringAdapter.fromJson(reader)
                }
                4 -> {
                    starCount = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // A missing badgeGroupResponseList key is reported here, after the whole object has been
        // read. The other four fields simply stay null when they are absent.
        return BadgeResponseItem(
            badgeGroupItem = badgeGroupItem ?: throw Util.missingProperty("badgeGroupItem", "badgeGroupResponseList", reader),
            earnedBadgeCount = earnedBadgeCount,
            totalBadgeCount = totalBadgeCount,
            starDescription = starDescription,
            starCount = starCount
        )
    }

    override fun toJson(writer: JsonWriter, value: BadgeResponseItem?) {
        // A null root value is rejected here, and callers who need null support wrap the adapter
        // with nullSafe.
        value?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("badgeGroupResponseList")
        badgeGroupItemAdapter.toJson(writer, value.badgeGroupItem)
        writer.name("earnedBadgeCount")
        integerAdapter.toJson(writer, value.earnedBadgeCount)
        writer.name("totalBadgeCount")
        integerAdapter.toJson(writer, value.totalBadgeCount)
        writer.name("starDescription")
        stringAdapter.toJson(writer, value.starDescription)
        writer.name("starCount")
        integerAdapter.toJson(writer, value.starCount)
        writer.endObject()
    }

    override fun toString(): String {
        // For example, this produces "GeneratedJsonAdapter(BadgeResponseItem)". The 39 only sets
        // the builder's starting capacity.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(").append("BadgeResponseItem").append(')')
            .toString()
    }
}
