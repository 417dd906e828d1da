/*
 * Converts HomePage to and from JSON. fromJson reads the object's keys and records in a bitmask
 * which constructor parameters were present. It then builds the instance either directly or
 * through Kotlin's default-argument constructor. toJson writes the single content key.
 */
package com.meltemex.dergilik.discover.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomePageJsonAdapter(moshi: Moshi) : JsonAdapter<HomePage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<HomePage>? = null

  override fun fromJson(reader: JsonReader): HomePage {
    var content: String? = null
    // Every bit starts set, which means use the default; reading content clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = contentAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means content was read, so the plain constructor can be called; input {} leaves
    // -1 and takes the reflective path, where content becomes the empty-string default.
    if (mask0 == 0xfffffffe.toInt()) {
      return HomePage(
          content = content as String
      )
    } else {
      // The synthetic constructor takes the mask and a marker; it is looked up once and cached in
      // the volatile field, and two threads racing here only repeat the lookup.
      val localConstructor: Constructor<HomePage> = this.constructorRef ?:
          HomePage::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: HomePage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("HomePage").append(')')
  }
}
