/*
 * Converts AuthenticationRequest to and from JSON objects through Moshi. fromJson accepts keys in
 * any order by matching each name against a fixed options table, keeps each value in a nullable
 * local, and builds the object only after the JSON object closes. toJson writes the four fields in
 * a fixed order. A single String adapter, taken from the Moshi instance at construction, reads and
 * writes every value.
 */
package com.meltemex.dergilik.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AuthenticationRequestJsonAdapter (moshi: Moshi) : JsonAdapter<AuthenticationRequest>() {

    /**
     * The position of each name here must match the 0–3 branches in fromJson; for example
     * "deviceId" selects branch 2.
     */
    private val options = JsonReader.Options.of("grantType", "code", "deviceId", "deviceName")

    /**
     * One adapter serves all four fields because each is a String; "grantType" is only the field
     * name passed with the request.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "grantType")

    /**
     * The capacity equals the result's length: 21 characters of prefix, 21 of class name and 1
     * closing parenthesis give 43.
     */
    override fun toString(): String = buildString(capacity = 43) {
        append("GeneratedJsonAdapter(").append("AuthenticationRequest").append(')')
    }


    /**
     * A JSON null for a known key throws at once, while an absent key throws only after the object
     * ends; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AuthenticationRequest {
        reader.beginObject()
        var grantType: String? = null
        var code: String? = null
        var deviceId: String? = null
        var deviceName: String? = null

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                0 -> grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "grantType",
                    "grantType",
                    reader
                )
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )
                2 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceId",
                    "deviceId",
                    reader
                )
                3 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceName",
                    "deviceName",
                    reader
                )
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its value are
                    // skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before the presence checks below, so a missing key is
        // reported after reading every field.
        reader.endObject()
        // A local that is still null means its key never appeared; for {"code":"x"} the first
        // check, on grantType, throws.
        return AuthenticationRequest(
            grantType = grantType ?: throw Util.missingProperty(
                "grantType",
                "grantType",
                reader
            ),
            code = code
                ?: throw Util.missingProperty("code", "code", reader),
            deviceId = deviceId ?: throw Util.missingProperty(
                "deviceId",
                "deviceId",
                reader
            ),
            deviceName = deviceName ?: throw Util.missingProperty(
                "deviceName", "deviceName", reader
            )
        )
    }

    /**
     * A null value throws instead of writing a JSON null, so nullable writes need the adapter
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: AuthenticationRequest?){
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grantType")
        stringAdapter.toJson(writer, value.grantType)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }
}
