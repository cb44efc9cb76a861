/*
 * Room converters between a string-keyed map and JSON text, both going through one shared Moshi
 * adapter.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a map as one JSON text column; null stays null. Numbers read back as Double.
 */
object MapConverter {
    /**
     * Typed as Map<String, Any>, so nested JSON objects read back as maps and arrays as lists;
     * malformed text makes fromJson throw.
     */
    private val adapter: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    @TypeConverter
    @JvmStatic
    fun toJson(map: Map<String, Any?>?): String? = map?.let(adapter::toJson)

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): Map<String, Any?>? = json?.let(adapter::fromJson)
}
