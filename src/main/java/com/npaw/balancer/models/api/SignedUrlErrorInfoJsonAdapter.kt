/*
 * Converts SignedUrlErrorInfo to and from a JSON object with Moshi, matching the three snake_case
 * keys by position in a prebuilt options table. Both directions hand each value to nullable String
 * and Long adapters fetched once from the Moshi instance. On reading, keys may come in any order,
 * unknown keys are skipped, and absent keys leave their property null. On writing, the three keys
 * are emitted in fixed order.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * A ``JsonAdapter`` for [SignedUrlErrorInfo]
 */
@Suppress("unused")
class SignedUrlErrorInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SignedUrlErrorInfo>() {
    /**
     * Each name's position here is the case number fromJson switches on, so reordering this list
     * means renumbering those branches.
     */
    private val options = JsonReader.Options.of("error_code", "error_message", "expiration")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "errorCode")

    /**
     * javaObjectType requests the boxed Long, so a JSON null reads as null rather than failing as
     * a primitive.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "expiration")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignedUrlErrorInfo {
        var errorCode: String? = null
        var errorMessage: String? = null
        var expiration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the matched index or -1; for example, {"expiration": 5, "x": 1}
            // sets expiration through branch 2, then skips "x" through -1.
            when (reader.selectName(options)) {
                0 -> errorCode = nullableStringAdapter.fromJson(reader)
                1 -> errorMessage = nullableStringAdapter.fromJson(reader)
                2 -> expiration = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Any key never seen keeps its initial null, so missing fields don't cause a failure.
        reader.endObject()
        return SignedUrlErrorInfo(errorCode, errorMessage, expiration)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SignedUrlErrorInfo?) {
        // Callers that need null written out must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_code")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("expiration")
        nullableLongAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }

    /**
     * This is a debugging label only and takes no part in encoding.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SignedUrlErrorInfo").append(')')
        }
    }
}
