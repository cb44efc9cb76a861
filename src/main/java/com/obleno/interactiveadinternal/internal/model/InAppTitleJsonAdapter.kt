/*
 * Reads and writes InAppTitle as a JSON object with a nullable "text" string and a non-null
 * "color" string. fromJson records which keys it saw in a bit mask. When both keys are present it
 * calls the constructor directly; otherwise it passes the mask to Kotlin's synthetic
 * default-argument constructor, which is found by reflection once and cached in constructorRef.
 * toJson writes both keys every time, in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InAppTitleJsonAdapter(moshi: Moshi) : JsonAdapter<InAppTitle>() {
    /**
     * Volatile, so a constructor cached by one thread is seen by other threads; threads racing on
     * first use may each look it up and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<InAppTitle>? = null

    /**
     * selectName returns the index of a matched name (0 for text, 1 for color) and -1 for any
     * other key, which is then skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "color")

    override fun fromJson(reader: JsonReader): InAppTitle {
        reader.beginObject()
        var text: String? = null
        var color: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read, so the cast of color
        // can never meet a null.
        if (mask0 == -4) {
            return InAppTitle(
                text = text,
                color = color as String
            )
        }
        val localConstructor: Constructor<InAppTitle> = constructorRef
            ?: InAppTitle::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(text, color, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: InAppTitle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("InAppTitle")
        append(')')
    }
}
