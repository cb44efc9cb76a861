package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BrowseParamsJsonAdapter(moshi: Moshi) : JsonAdapter<BrowseParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "url")

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("BrowseParams").append(')') }

    override fun fromJson(reader: JsonReader): BrowseParams {
        var url: String? = null
        reader.b()

        while (reader.f()) {
            when (reader.m1(options)) {
                -1 -> {
                    reader.M1()
                    reader.S1()
                }
                0 -> {
                    // An explicit null url fails at once; if the key repeats, the last value wins.
                    url = stringAdapter.fromJson(reader) ?: throw zg.a_2.B("url",
                            "url", reader)
                }
            }
        }
        reader.d()
        // A missing url key only fails here, after the whole object is read, because url has no
        // default.
        return BrowseParams(
                url = url ?: throw zg.a_2.s("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: BrowseParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.c()
        writer.m("url")
        stringAdapter.toJson(writer, value.url)
        writer.g()
    }
}
