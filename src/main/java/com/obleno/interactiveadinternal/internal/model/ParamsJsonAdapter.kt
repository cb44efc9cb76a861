/*
 * Maps Params to and from an empty JSON object: no field of the input is read, every parse returns
 * a new Params(), and toJson always writes {}.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Params>() {
    /**
     * With no names listed, selectName returns -1 for every key, so the loop only skips each name
     * and value until the object ends.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Params {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Params()
    }

    override fun toJson(writer: JsonWriter, value_: Params?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(28).apply {
            append("GeneratedJsonAdapter(Params)")
        }.toString()
    }
}
