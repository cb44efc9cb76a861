/*
 * Reads and writes InAppText JSON through Moshi string and double adapters. It tracks the keys
 * present in a bitmask so that missing ones take the data class defaults through Kotlin's
 * synthetic constructor, which is found by reflection and cached.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InAppTextJsonAdapter(moshi: Moshi) : JsonAdapter<InAppText>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content", "size", "color", "alignment")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "content")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "color")

    @Volatile private var constructorRef: Constructor<InAppText>? = null

    override fun fromJson(reader: JsonReader): InAppText {
        var content: String? = null
        var size: Double = 0.0
        var color: String? = null
        var alignment: String? = null
        // Bits 0 to 3 mark content, size, color and alignment; each is cleared when its key is
        // read, even when content or alignment is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { content = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                // size and color reject JSON null with JsonDataException instead of using their
                // defaults.
                1 -> { size = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> { alignment = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four keys were read, so the placeholders 0.0 and null are all
        // overwritten and the cast on color holds.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return InAppText(content, size,
                                 color as String,
                                 alignment
            )
        } else {
            // For {"content":"Hi"} mask0 is 0xFFFFFFFE, so the synthetic constructor fills size
            // with 16.0, color with #FFFFFF and alignment with null, and keeps the content.
            val localConstructor = constructorRef ?: InAppText::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(content, size,
                                 color,
                                 alignment, mask0, null)
        }
    }

    /**
     * Writes all four keys in declaration order; a null value must be handled by wrapping the
     * adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InAppText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("size")
        doubleAdapter.toJson(writer, value_.size)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("alignment")
        nullableStringAdapter.toJson(writer, value_.alignment)
        writer.endObject()
    }

    /**
     * 31 is the exact length of GeneratedJsonAdapter(InAppText).
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("InAppText").append(')')
    }
}
