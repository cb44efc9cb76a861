/*
 * Converts BrowseParams to and from a JSON object whose only recognised key is url. fromJson skips
 * any other key and throws when url is null or missing, and toJson writes the single url field.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BrowseParamsJsonAdapter(moshi: Moshi) : JsonAdapter<BrowseParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "url")

    /**
     * The capacity of 34 is the exact length of the result: 21 characters, then 12, then 1.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("BrowseParams").append(')') }

    override fun fromJson(reader: JsonReader): BrowseParams {
        var url: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null url fails here with unexpectedNull, while a missing key
                    // fails after the loop with missingProperty, so the error shows which case
                    // occurred.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                }
            }
        }
        reader.endObject()
        return BrowseParams(
                url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: BrowseParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
