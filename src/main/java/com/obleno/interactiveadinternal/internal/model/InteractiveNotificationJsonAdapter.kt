/*
 * Converts InteractiveNotification to and from a JSON object whose three string properties are all
 * required. fromJson collects each value into a local and skips unknown keys, so a key repeated in
 * the input keeps its last value. It then builds the object, and toJson writes the three keys in
 * declaration order through one shared string adapter.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InteractiveNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<InteractiveNotification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "title", "bigIconURL")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "text")

    override fun fromJson(reader: JsonReader): InteractiveNotification {
        reader.beginObject()
        var text: String? = null
        var title: String? = null
        var bigIconURL: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here with unexpectedNull, before
                // any object is built.
                0 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> bigIconURL = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bigIconURL", "bigIconURL", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After the object closes, any property never seen fails with missingProperty, since there
        // are no defaults to fall back on; an empty object {} throws on text first.
        reader.endObject()
        return InteractiveNotification(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            bigIconURL = bigIconURL ?: throw Util.missingProperty("bigIconURL", "bigIconURL", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InteractiveNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("bigIconURL")
        stringAdapter.toJson(writer, value.bigIconURL)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("InteractiveNotification")
        append(')')
    }
}
