/*
 * Reads qualified Booleans leniently and writes them back unchanged. JSON booleans pass through,
 * and the strings true and false in any letter case map to their values, so "TRUE" gives true. Any
 * other string, such as "yes", and any other token give false.
 */
package com.meltemex.dergilik.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class ForceToBooleanJsonAdapter {
    @ToJson
    fun toJson(@ForceToBoolean isForceToBoolean: Boolean): Boolean {
        return isForceToBoolean
    }

    @FromJson
    @ForceToBoolean
    fun fromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.STRING -> {
                val raw = reader.nextString()
                when {
                    raw.equals("true", ignoreCase = true) -> true
                    raw.equals("false", ignoreCase = true) -> false
                    else -> false
                }
            }
            else -> {
                // skipValue consumes the whole value, including nested arrays or objects, so the
                // reader stays aligned for the next field. A null token also lands here and yields
                // false.
                reader.skipValue()
                false
            }
        }
    }
}
