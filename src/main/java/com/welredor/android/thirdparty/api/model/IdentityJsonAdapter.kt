/*
 * Reads and writes an Identity as a JSON object with two required string fields, "tag" and "id",
 * using a String adapter from the given Moshi instance. fromJson matches each name in the object
 * against a prebuilt options list and stores the value. It fails if either field is null or
 * missing. toJson writes both fields in a fixed order.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdentityJsonAdapter(moshi: Moshi) : JsonAdapter<Identity>() {

    /**
     * selectName returns the index in this list: 0 for "tag", 1 for "id", and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tag")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Identity)"
    }

    override fun fromJson(reader: JsonReader): Identity {
        reader.beginObject()
        var tag: String? = null
        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader in step for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tag",
                    "tag",
                    reader
                )
                // If a key appears twice, the later value replaces the earlier one.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        // Missing fields are only detected here, after the whole object has been read.
        return Identity(
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, identity: Identity?) {
        // Writing a null Identity is rejected here, so nullable values must be wrapped with
        // nullSafe().
        identity ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, identity.tag)
        writer.name("id")
        stringAdapter.toJson(writer, identity.id)
        writer.endObject()
    }
}
