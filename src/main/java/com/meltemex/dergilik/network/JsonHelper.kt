package com.meltemex.dergilik.network

import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type

/**
 * Helper for JSON operations using Moshi
 */
object JsonHelper {
    
    /**
     * Create a new Moshi instance with custom adapters
     */
    fun buildMoshi(): Moshi {
        // Each call builds a fresh Moshi. CollectionJsonAdapter.FACTORY is added first, so it
        // takes precedence over the ForceToBoolean adapter.
        return Moshi.Builder()
            .add(CollectionJsonAdapter.FACTORY)
            .add(ForceToBooleanJsonAdapter())
            .build()
    }
    
    /**
     * Convert object to JSON string
     */
    fun <T> toJson(obj: T, clazz: Class<T>): String {
        val moshi = buildMoshi()
        val adapter = moshi.adapter(clazz)
        return adapter.toJson(obj)
    }
    
    /**
     * Convert object to JSON string with Type
     * For generics and collections
     */
    fun <T> toJsonType(obj: T, type: Type): String {
        val moshi = buildMoshi()
        val adapter = moshi.adapter<T>(type)
        return adapter.toJson(obj)
    }
    
    /**
     * Convert JSON string to object with Class
     */
    @Throws(IOException::class)
    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        val moshi = buildMoshi()
        val adapter = moshi.adapter(clazz)
        // Malformed JSON throws instead of returning null.
        return adapter.fromJson(json)
    }
    
    /**
     * Convert JSON string to object with Type
     * For generics and collections
     */
    @Throws(IOException::class)
    fun <T> fromJsonType(json: String, type: Type): T? {
        // Use this overload for generic types such as List<Episode>, where a Class would lose the
        // type argument.
        val moshi = buildMoshi()
        val adapter = moshi.adapter<T>(type)
        return adapter.fromJson(json)
    }
}
