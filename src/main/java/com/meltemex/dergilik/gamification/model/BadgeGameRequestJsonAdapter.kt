/*
 * Converts BadgeGameRequest to and from a JSON object with two required integers, matching field
 * names by index against one Options table and using one shared Int adapter for both values.
 * Unknown fields are skipped; a field that is null or absent makes reading fail.
 */
package com.meltemex.dergilik.gamification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeGameRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BadgeGameRequest>() {

  /**
   * Indexes here must match the branches in fromJson: gameId is 0, earningPoint is 1.
   */
  private val reader: JsonReader.Options = JsonReader.Options.of("gameId",
      "earningPoint")

  @Suppress("UNCHECKED_CAST")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "gameId")

  public override fun fromJson(reader: JsonReader): BadgeGameRequest {
    var gameId: Int? = null
    var earningPoint: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The field named reader shadows the parameter, so this.reader picks the Options table;
      // selectName returns -1 for any name not in it.
      when (reader.selectName(this.reader)) {
        0 -> gameId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
            "gameId", reader)
        1 -> earningPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earningPoint",
            "earningPoint", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("LocalVariableName")
    var _result = BadgeGameRequest(gameId = gameId ?: throw Util.missingProperty("gameId", "gameId",
        reader), earningPoint = earningPoint ?: throw Util.missingProperty("earningPoint",
        "earningPoint", reader))
    return _result
  }

  public override fun toJson(writer: JsonWriter, value_: BadgeGameRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameId")
    intAdapter.toJson(writer, value_.gameId)
    writer.name("earningPoint")
    intAdapter.toJson(writer, value_.earningPoint)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the built string: 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BadgeGameRequest").append(')')
  }
}
