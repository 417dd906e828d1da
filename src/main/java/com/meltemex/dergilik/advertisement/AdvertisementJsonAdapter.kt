/*
 * Reads and writes Advertisement objects as JSON objects for Moshi. fromJson walks the object's
 * keys and matches each against a fixed name table. It hands each value to a delegate adapter for
 * its type and builds the data class once the object closes. The Capping delegate comes from the
 * same Moshi instance, so a nested capping object goes through whatever adapter that instance
 * holds for Capping. toJson writes all seven keys in a fixed order.
 */
package com.meltemex.dergilik.advertisement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvertisementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Advertisement>() {
  /**
   * Order matters: selectName returns the index into this list, so the when branches in fromJson
   * must use the same positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("capping", "enabled",
      "firstIndex", "id", "maxAdCount", "period", "type")

  private val nullableCappingAdapter: JsonAdapter<Capping?> = moshi.adapter(Capping::class.java,
      emptySet(), "capping")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  /**
   * This one instance serves all three Int fields (firstIndex, maxAdCount and period), not just
   * firstIndex.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "firstIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): Advertisement {
    reader.beginObject()
    var capping: Capping? = null
    var enabled: Boolean? = null
    var firstIndex: Int? = null
    var id: String? = null
    var maxAdCount: Int? = null
    var period: Int? = null
    var type: String? = null
    // A key missing from the input leaves its local as null, and a repeated key overwrites the
    // earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> capping = nullableCappingAdapter.fromJson(reader)
        1 -> enabled = nullableBooleanAdapter.fromJson(reader)
        2 -> firstIndex = nullableIntAdapter.fromJson(reader)
        3 -> id = nullableStringAdapter.fromJson(reader)
        4 -> maxAdCount = nullableIntAdapter.fromJson(reader)
        5 -> period = nullableIntAdapter.fromJson(reader)
        6 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Advertisement(
        capping = capping,
        enabled = enabled,
        firstIndex = firstIndex,
        id = id,
        maxAdCount = maxAdCount,
        period = period,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: Advertisement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("capping")
    nullableCappingAdapter.toJson(writer, value.capping)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value.enabled)
    writer.name("firstIndex")
    nullableIntAdapter.toJson(writer, value.firstIndex)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("maxAdCount")
    nullableIntAdapter.toJson(writer, value.maxAdCount)
    writer.name("period")
    nullableIntAdapter.toJson(writer, value.period)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * Capacity 35 is exactly the length of "GeneratedJsonAdapter(Advertisement)", counted as 21 + 13
   * + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Advertisement").append(')') }
}
