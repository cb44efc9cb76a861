/*
 * Converts SignedUrlInfo to and from a JSON object with Moshi. It reads the four keys into locals,
 * matching them by index against a fixed options table, and builds the object once the closing
 * brace is consumed. Three string fields share a single nullable String adapter, and expiration
 * uses a boxed Long adapter. Writing emits resource, token, signed_url and expiration in that
 * order.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * A ``JsonAdapter`` for [SignedUrlInfo]
 */
@Suppress("unused")
class SignedUrlInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SignedUrlInfo>() {
    /**
     * Indices 0 to 3 here correspond one-to-one with the when branches in fromJson; both must
     * change together.
     */
    private val options = JsonReader.Options.of("resource", "token", "signed_url", "expiration")

    /**
     * A single String adapter decodes resource, token and signed_url alike.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "resource")

    /**
     * The boxed Long type lets a JSON null expiration become null.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "expiration")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignedUrlInfo {
        var resource: String? = null
        var token: String? = null
        var signedUrl: String? = null
        var expiration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"token": "a", "expiration": null} hits branch 1 and then branch 3,
            // leaving resource and signedUrl null.
            when (reader.selectName(options)) {
                0 -> resource = nullableStringAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                2 -> signedUrl = nullableStringAdapter.fromJson(reader)
                3 -> expiration = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A name not in options is consumed together with its value, so extra server
                    // fields are ignored.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader leaves this object fully consumed for any
        // enclosing parser.
        reader.endObject()
        return SignedUrlInfo(resource, token, signedUrl, expiration)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SignedUrlInfo?) {
        // A null value is refused outright; wrap the adapter in nullSafe() to allow null output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource")
        nullableStringAdapter.toJson(writer, value_.resource)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("signed_url")
        nullableStringAdapter.toJson(writer, value_.signedUrl)
        writer.name("expiration")
        nullableLongAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }

    /**
     * This returns a fixed descriptive label.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("SignedUrlInfo").append(')')
        }
    }
}
