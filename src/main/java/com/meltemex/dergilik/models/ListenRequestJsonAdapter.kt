/*
 * Maps a ListenRequest to and from a JSON object whose snake_case keys differ from the property
 * names, such as playback_id for sessionId. Reading collects recognized keys into nullable locals
 * and builds the object after the closing brace. Writing emits all six keys in one fixed order.
 */
package com.meltemex.dergilik.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ListenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ListenRequest>() {
  /**
   * Each name's position is the index that selectName returns and that the when branches in
   * fromJson match on, so the two orders must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playback_id", "client_type",
      "media_type", "event", "media_id", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mediaId")

  /**
   * The boxed Long type gives a null-tolerant adapter, so duration is the only field that accepts
   * JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  override fun toString(): String {
    // The capacity 35 equals the output length: 21 prefix characters, 13 for the class name and
    // one closing parenthesis.
    return StringBuilder(35).append("GeneratedJsonAdapter(").append("ListenRequest")
        .append(')').toString()
  }

  override fun fromJson(reader: JsonReader): ListenRequest {
    var sessionId: String? = null
    var client: String? = null
    var mediaType: String? = null
    var event: String? = null
    var mediaId: Int? = null
    var duration: Long? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once, naming both the property and
        // the JSON key.
        0 -> sessionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sessionId",
            "playback_id", reader)
        1 -> client = stringAdapter.fromJson(reader) ?: throw unexpectedNull("client", "client_type",
            reader)
        2 -> mediaType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mediaType",
            "media_type", reader)
        3 -> event = stringAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event",
            reader)
        4 -> mediaId = intAdapter.fromJson(reader) ?: throw unexpectedNull("mediaId", "media_id",
            reader)
        5 -> duration = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared, which throws a
    // missing-property error instead.
    return ListenRequest(
        sessionId = sessionId ?: throw missingProperty("sessionId", "playback_id", reader),
        client = client ?: throw missingProperty("client", "client_type", reader),
        mediaType = mediaType ?: throw missingProperty("mediaType", "media_type", reader),
        event = event ?: throw missingProperty("event", "event", reader),
        mediaId = mediaId ?: throw missingProperty("mediaId", "media_id", reader),
        duration = duration
    )
  }

  override fun toJson(writer: JsonWriter, value: ListenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playback_id")
    stringAdapter.toJson(writer, value.sessionId)
    writer.name("client_type")
    stringAdapter.toJson(writer, value.client)
    writer.name("media_type")
    stringAdapter.toJson(writer, value.mediaType)
    writer.name("event")
    stringAdapter.toJson(writer, value.event)
    writer.name("media_id")
    intAdapter.toJson(writer, value.mediaId)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value.duration)
    writer.endObject()
  }
}
