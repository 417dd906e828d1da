/*
 * Reads and writes TopSeller JSON. fromJson matches each key by its index in options and decodes
 * it with one of three shared adapters. It rejects JSON nulls for non-nullable fields and clears
 * that field's bit in a mask. Once the object ends, the mask chooses either the plain constructor
 * or the cached default-argument constructor. toJson writes the nine keys in a fixed order.
 */
package com.meltemex.dergilik.discover.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TopSellerJsonAdapter(moshi: Moshi) : JsonAdapter<TopSeller>() {
  /**
   * The index of each name here is the case number in fromJson, so reordering this list must also
   * change the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Term", "ThumbnailUrl",
      "PublishedYear", "Title", "Language", "type", "fileSize", "uploadToday")

  /**
   * Shared by the three int fields Id, PublishedYear and fileSize; the string adapter below is
   * shared by the five string fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "Id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "term")

  /**
   * Uses the boxed Boolean type so uploadToday can hold null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "uploadToday")

  @Volatile
  private var constructorRef: Constructor<TopSeller>? = null

  override fun fromJson(reader: JsonReader): TopSeller {
    var id: Int? = 0
    var term: String? = null
    var thumbnailUrl: String? = null
    var publishedYear: Int? = 0
    var title: String? = null
    var language: String? = null
    var type: String? = null
    var fileSize = 0
    var uploadToday: Boolean? = null
    // All bits start set; bits 0 to 7 are cleared as the eight fields that have defaults are read,
    // while uploadToday, having no default, gets no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result throws with both the property name and the JSON key instead of storing
          // null.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          term = stringAdapter.fromJson(reader)
          if (term == null) {
            throw Util.unexpectedNull("term", "Term", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          thumbnailUrl = stringAdapter.fromJson(reader)
          if (thumbnailUrl == null) {
            throw Util.unexpectedNull("thumbnailUrl", "ThumbnailUrl", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          publishedYear = intAdapter.fromJson(reader)
          if (publishedYear == null) {
            throw Util.unexpectedNull("publishedYear", "PublishedYear", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "Title", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          language = stringAdapter.fromJson(reader)
          if (language == null) {
            throw Util.unexpectedNull("language", "Language", reader)
          }
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          fileSize = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fileSize", "fileSize", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        // No null check and no mask bit: a JSON null and an absent key both leave uploadToday
        // null.
        8 -> uploadToday = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight defaulted fields appeared; JSON with only Id and Title clears
    // bits 0 and 4, giving 0xffffffee, so the reflective path fills the other six with defaults.
    if (mask0 == 0xffffff00.toInt()) {
      return TopSeller(
          id = id!!,
          term = term as String,
          thumbnailUrl = thumbnailUrl as String,
          publishedYear = publishedYear!!,
          title = title as String,
          language = language as String,
          type = type as String,
          fileSize = fileSize,
          uploadToday = uploadToday
      )
    } else {
      // The parameter list is the nine properties, then the int mask and the marker; the lookup
      // runs once and is cached in the volatile field.
      val localConstructor: Constructor<TopSeller> = this.constructorRef ?:
          TopSeller::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java,
          String::class.java, Integer.TYPE, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Fields whose bit is still set get their default inside the constructor, so the placeholder
      // values passed here for them, such as the initial 0 for id, are ignored.
      return localConstructor.newInstance(
          id,
          term,
          thumbnailUrl,
          publishedYear,
          title,
          language,
          type,
          fileSize,
          uploadToday,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TopSeller?) {
    // Null is rejected here; callers must wrap the adapter with nullSafe to write a null
    // TopSeller.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    intAdapter.toJson(writer, value.id)
    writer.name("Term")
    stringAdapter.toJson(writer, value.term)
    writer.name("ThumbnailUrl")
    stringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("PublishedYear")
    intAdapter.toJson(writer, value.publishedYear)
    writer.name("Title")
    stringAdapter.toJson(writer, value.title)
    writer.name("Language")
    stringAdapter.toJson(writer, value.language)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("fileSize")
    intAdapter.toJson(writer, value.fileSize)
    writer.name("uploadToday")
    booleanAdapter.toJson(writer, value.uploadToday)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TopSeller").append(')')
  }
}
