/*
 * Turns any JSON value into its JSON text as a String when reading, and writes such text back
 * verbatim as a JSON value, for String properties marked @DataString.
 */
package com.obleno.interactiveadinternal.internal.model.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import okio.Buffer
import java.io.IOException

class DataToStringAdapter {
    @FromJson
    @DataString
    @Throws(IOException::class)
    fun fromJson(reader: JsonReader): String {
        val value = reader.readJsonValue()
        val moshi: Moshi = Moshi.Builder().build()
        // A fresh plain Moshi re-encodes the parsed value. Numbers come back as doubles, so
        // {"a":1} becomes "{\"a\":1.0}".
        return moshi.adapter(Any::class.java).toJson(value)
    }

    @ToJson
    @Throws(IOException::class)
    fun toJson(writer: JsonWriter, @DataString data: String?) {
        if (data == null) {
            writer.nullValue()
            return
        }

        // Write the string as raw JSON instead of a quoted string value.
        val buffer = Buffer()
        buffer.writeUtf8(data)
        // The text is emitted as is, without quoting or checks, so it must already be valid JSON.
        writer.value(buffer)
    }
}
