/*
 * BadgeItemJsonAdapter converts BadgeItem to and from JSON by hand, one key at a time, with no
 * reflection. fromJson walks the object's keys, matches each one against a fixed name table, and
 * routes its value to one of three shared adapters for strings, booleans or ints. toJson writes
 * all thirteen keys in the same fixed order. groupIndex is left out in both directions.
 */
package com.meltemex.dergilik.gamification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgeItemJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeItem>() {
    /**
     * The position of each name here is the number tested in fromJson's when branches, so
     * reordering or inserting a name shifts every branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "titleKey",
            "titleValue",
            "descriptionKey",
            "descriptionValue",
            "icon",
            "popupIcon",
            "innerColor",
            "middleColor",
            "outerColor",
            "fontColor",
            "completed",
            "currentValue",
            "maxValue"
        )

    /**
     * One String adapter is reused for all ten string keys, even though it is created under the
     * name "titleKey".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "titleKey")

    /**
     * javaObjectType asks for boxed java.lang.Boolean rather than primitive boolean, so the
     * adapter's type matches the nullable Boolean? field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

    /**
     * This is boxed Integer for the same reason, and it is shared by both currentValue and
     * maxValue.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "currentValue")

    /**
     * Any key that never appears stays null, because nothing here checks for required fields. If a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BadgeItem? {
        var titleKey: String? = null
        var titleValue: String? = null
        var descriptionKey: String? = null
        var descriptionValue: String? = null
        var icon: String? = null
        var popupIcon: String? = null
        var innerColor: String? = null
        var middleColor: String? = null
        var outerColor: String? = null
        var fontColor: String? = null
        var completed: Boolean? = null
        var currentValue: Int? = null
        var maxValue: Int? = null
        // beginObject makes the reader expect a JSON object at this position.
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the index of the key in options, or -1 when the key is not listed
            // there. For example, {"icon":"a.png"} takes branch 4.
            when (reader.selectName(options)) {
                0 -> titleKey = stringAdapter.fromJson(reader)
                1 -> titleValue = stringAdapter.fromJson(reader)
                2 -> descriptionKey = stringAdapter.fromJson(reader)
                3 -> descriptionValue = stringAdapter.fromJson(reader)
                4 -> icon = stringAdapter.fromJson(reader)
                5 -> popupIcon = stringAdapter.fromJson(reader)
                6 -> innerColor = stringAdapter.fromJson(reader)
                7 -> middleColor = stringAdapter.fromJson(reader)
                8 -> outerColor = stringAdapter.fromJson(reader)
                9 -> fontColor = stringAdapter.fromJson(reader)
                10 -> completed = booleanAdapter.fromJson(reader)
                11 -> currentValue = integerAdapter.fromJson(reader)
                12 -> maxValue = integerAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key's name and value are both consumed, so the next hasNext and
                    // selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject is required to leave the reader positioned after the closing brace for
        // whatever parses next.
        reader.endObject()

        // groupIndex is not passed, so the constructor default of 0 applies.
        return BadgeItem(
            titleKey = titleKey,
            titleValue = titleValue,
            descriptionKey = descriptionKey,
            descriptionValue = descriptionValue,
            icon = icon,
            popupIcon = popupIcon,
            innerColor = innerColor,
            middleColor = middleColor,
            outerColor = outerColor,
            fontColor = fontColor,
            completed = completed,
            currentValue = currentValue,
            maxValue = maxValue
        )
    }

    /**
     * Nulls are rejected here instead of being written. Callers that need nullable output must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, item: BadgeItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null field values are written through the same adapters that read them, so each key is
        // emitted even when its value is null.
        writer.beginObject()
        writer.name("titleKey")
        stringAdapter.toJson(writer, item.titleKey)
        writer.name("titleValue")
        stringAdapter.toJson(writer, item.titleValue)
        writer.name("descriptionKey")
        stringAdapter.toJson(writer, item.descriptionKey)
        writer.name("descriptionValue")
        stringAdapter.toJson(writer, item.descriptionValue)
        writer.name("icon")
        stringAdapter.toJson(writer, item.icon)
        writer.name("popupIcon")
        stringAdapter.toJson(writer, item.popupIcon)
        writer.name("innerColor")
        stringAdapter.toJson(writer, item.innerColor)
        writer.name("middleColor")
        stringAdapter.toJson(writer, item.middleColor)
        writer.name("outerColor")
        stringAdapter.toJson(writer, item.outerColor)
        writer.name("fontColor")
        stringAdapter.toJson(writer, item.fontColor)
        writer.name("completed")
        booleanAdapter.toJson(writer, item.completed)
        writer.name("currentValue")
        integerAdapter.toJson(writer, item.currentValue)
        writer.name("maxValue")
        integerAdapter.toJson(writer, item.maxValue)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 31 equals 21 characters for "GeneratedJsonAdapter(", plus 9 for
        // "BadgeItem", plus 1 for ")".
        val b = StringBuilder(31)
            .append("GeneratedJsonAdapter(")
            .append("BadgeItem")
            .append(')')
        return b.toString()
    }
}
