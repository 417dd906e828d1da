/*
 * Converts Capping to and from a JSON object, using one shared Int? delegate for all three fields.
 * Unknown keys are skipped, a missing key leaves null and a repeated key keeps the last value.
 * toJson always writes interval, limit and period in that order.
 */
package com.meltemex.dergilik.advertisement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CappingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Capping>() {
  /**
   * Indices 0 to 2 here are the values the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interval", "limit", "period")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "interval")

  override fun fromJson(reader: JsonReader): Capping {
    // beginObject throws if the next token is not an object, so a capping given as any other JSON
    // type fails the parse.
    reader.beginObject()
    var interval: Int? = null
    var limit: Int? = null
    var period: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> interval = nullableIntAdapter.fromJson(reader)
        1 -> limit = nullableIntAdapter.fromJson(reader)
        2 -> period = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Capping(
        interval = interval,
        limit = limit,
        period = period
    )
  }

  override fun toJson(writer: JsonWriter, value: Capping?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interval")
    nullableIntAdapter.toJson(writer, value.interval)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("period")
    nullableIntAdapter.toJson(writer, value.period)
    writer.endObject()
  }

  /**
   * Capacity 29 equals the length of "GeneratedJsonAdapter(Capping)", counted as 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Capping")
      .append(')') }
}
