/*
 * Converts BadgeGroupItem to and from a JSON object, matching field names by index against one
 * Options table and handing each value to one of three shared adapters: nullable strings, the
 * BadgeItem list, and nullable Ints. Only badgeResponseList is required; every other field stays
 * null when absent or null in the JSON. Unknown fields are skipped, and writing emits all eleven
 * names in the order of the Options table.
 */
package com.meltemex.dergilik.gamification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BadgeGroupItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BadgeGroupItem>() {

  /**
   * Index order here is what the when branches in fromJson rely on: titleKey is 0 through
   * totalBadgeCount at 10; inserting a name shifts every later index.
   */
  private val reader: JsonReader.Options = JsonReader.Options.of("titleKey",
      "titleValue", "descriptionKey", "descriptionValue", "image", "completedImage", "buttonText",
      "buttonLink",
      "badgeResponseList", "earnedBadgeCount", "totalBadgeCount")

  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "titleKey")

  @Suppress("UNCHECKED_CAST")
  private val listAdapter: JsonAdapter<List<BadgeItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BadgeItem::class.java), emptySet(),
          "badgeResponseList")

  @Suppress("UNCHECKED_CAST")
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "earnedBadgeCount")

  public override fun fromJson(reader: JsonReader): BadgeGroupItem {
    var titleKey: String? = null
    var titleValue: String? = null
    var descriptionKey: String? = null
    var descriptionValue: String? = null
    var image: String? = null
    var completedImage: String? = null
    var buttonText: String? = null
    var buttonLink: String? = null
    var badgeResponseList: List<BadgeItem>? = null
    var earnedBadgeCount: Int? = null
    var totalBadgeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.reader is the Options field, shadowed by the parameter; selectName gives -1 for names
      // outside it.
      when (reader.selectName(this.reader)) {
        0 -> titleKey = stringAdapter.fromJson(reader)
        1 -> titleValue = stringAdapter.fromJson(reader)
        2 -> descriptionKey = stringAdapter.fromJson(reader)
        3 -> descriptionValue = stringAdapter.fromJson(reader)
        4 -> image = stringAdapter.fromJson(reader)
        5 -> completedImage = stringAdapter.fromJson(reader)
        6 -> buttonText = stringAdapter.fromJson(reader)
        7 -> buttonLink = stringAdapter.fromJson(reader)
        // A JSON null list throws here, while an absent one is caught later by missingProperty; an
        // empty array is accepted.
        8 -> badgeResponseList = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("badgeResponseList", "badgeResponseList", reader)
        9 -> earnedBadgeCount = intAdapter.fromJson(reader)
        10 -> totalBadgeCount = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BadgeGroupItem(
        titleKey = titleKey,
        titleValue = titleValue,
        descriptionKey = descriptionKey,
        descriptionValue = descriptionValue,
        image = image,
        completedImage = completedImage,
        buttonText = buttonText,
        buttonLink = buttonLink,
        badgeResponseList = badgeResponseList ?: throw
            Util.missingProperty("badgeResponseList", "badgeResponseList", reader),
        earnedBadgeCount = earnedBadgeCount,
        totalBadgeCount = totalBadgeCount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BadgeGroupItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titleKey")
    // Null strings and counts are handed to the writer as null; whether the name is kept then
    // depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.titleKey)
    writer.name("titleValue")
    stringAdapter.toJson(writer, value_.titleValue)
    writer.name("descriptionKey")
    stringAdapter.toJson(writer, value_.descriptionKey)
    writer.name("descriptionValue")
    stringAdapter.toJson(writer, value_.descriptionValue)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("completedImage")
    stringAdapter.toJson(writer, value_.completedImage)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("buttonLink")
    stringAdapter.toJson(writer, value_.buttonLink)
    writer.name("badgeResponseList")
    listAdapter.toJson(writer, value_.badgeResponseList)
    writer.name("earnedBadgeCount")
    intAdapter.toJson(writer, value_.earnedBadgeCount)
    writer.name("totalBadgeCount")
    intAdapter.toJson(writer, value_.totalBadgeCount)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the result: 21 + 14 + 1.
   */
  public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BadgeGroupItem").append(')')
  }
}
