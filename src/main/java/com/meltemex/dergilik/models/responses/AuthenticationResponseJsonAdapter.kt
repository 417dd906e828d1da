/*
 * Converts an AuthenticationResponse to and from a JSON object whose keys match the property names
 * exactly. Reading stores each recognized value in a nullable local and skips unknown keys. It
 * constructs the response only after the closing brace and throws if any of the five fields was
 * null or absent. Writing always emits all five keys in a fixed order.
 */
package com.meltemex.dergilik.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AuthenticationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticationResponse>() {
  /**
   * The index of each name here is what selectName returns and what the when branches in fromJson
   * dispatch on, so both orders must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType",
      "expiresIn", "refreshToken", "scope")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expiresIn")

  override fun toString(): String {
    // The capacity 44 is the exact result length: 21 prefix characters, 22 for the class name and
    // one closing parenthesis.
    return StringBuilder(44).append("GeneratedJsonAdapter(").append("AuthenticationResponse")
        .append(')').toString()
  }

  override fun fromJson(reader: JsonReader): AuthenticationResponse {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    var scope: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field fails immediately, while a repeated key simply replaces the
        // earlier value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
            "accessToken", reader)
        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tokenType",
            "tokenType", reader)
        2 -> expiresIn = intAdapter.fromJson(reader) ?: throw unexpectedNull("expiresIn",
            "expiresIn", reader)
        3 -> refreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("refreshToken",
            "refreshToken", reader)
        4 -> scope = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scope", "scope",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Locals still null here belong to keys that never appeared, and the first such field in
    // argument order determines which error is thrown.
    return AuthenticationResponse(
        accessToken = accessToken ?: throw missingProperty("accessToken", "accessToken", reader),
        tokenType = tokenType ?: throw missingProperty("tokenType", "tokenType", reader),
        expiresIn = expiresIn ?: throw missingProperty("expiresIn", "expiresIn", reader),
        refreshToken = refreshToken ?: throw missingProperty("refreshToken", "refreshToken",
            reader),
        scope = scope ?: throw missingProperty("scope", "scope", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthenticationResponse?) {
    if (value == null) {
      // A null response is rejected here; wrapping the adapter with nullSafe lets null be written
      // as JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value.tokenType)
    writer.name("expiresIn")
    intAdapter.toJson(writer, value.expiresIn)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("scope")
    stringAdapter.toJson(writer, value.scope)
    writer.endObject()
  }
}
