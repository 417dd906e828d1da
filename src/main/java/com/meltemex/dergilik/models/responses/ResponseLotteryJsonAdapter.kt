/*
 * Converts a ResponseLottery to and from a JSON object with one optional key, Actions, holding a
 * list of strings. Because the field is nullable, reading never throws for a null or missing list
 * and simply leaves actions null.
 */
package com.meltemex.dergilik.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ResponseLotteryJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseLottery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Actions")

  /**
   * The parameterized List<String> type is built at runtime because a Kotlin class literal cannot
   * carry the element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "actions")

  override fun toString(): String {
    // The capacity 37 equals the output length: 21 prefix characters, 15 for the class name and
    // one closing parenthesis.
    return StringBuilder(37).append("GeneratedJsonAdapter(").append("ResponseLottery")
        .append(')').toString()
  }

  override fun fromJson(reader: JsonReader): ResponseLottery {
    var actions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actions = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseLottery(
        actions = actions
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseLottery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Actions")
    nullableListOfStringAdapter.toJson(writer, value.actions)
    writer.endObject()
  }
}
