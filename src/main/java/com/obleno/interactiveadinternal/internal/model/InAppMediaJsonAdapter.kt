/*
 * Converts InAppMedia to and from a JSON object with the keys "URL" and "size", using Moshi.
 * fromJson records which keys were present in mask0. With both keys present it calls the primary
 * constructor; otherwise it calls a defaults constructor that is cached in constructorRef. toJson
 * writes both keys.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InAppMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InAppMedia>() {
    @Volatile
    private var constructorRef: Constructor<InAppMedia>? = null

    /**
     * Index 0 is "URL" and index 1 is "size", matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("URL", "size")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "url")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("InAppMedia").append(')')
    }

    override fun fromJson(reader: JsonReader): InAppMedia {
        var url: String? = null
        var size: String? = null
        // Bit 0 tracks "URL" and bit 1 tracks "size". A bit is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still counts as present, so the bit is cleared even when url
                    // stays null.
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    size = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 with its two low bits at 0, which is -4. If only "URL" was
        // seen, the mask is -2 and the defaults constructor fills in size.
        if (mask0 == -4) {
            return InAppMedia(
                url = url,
                size = size
            )
        } else {
            // Absent fields are filled in by the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InAppMedia> = this.constructorRef
                ?: InAppMedia::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask selects which arguments take their defaults, and the null fills the marker
            // parameter.
            return localConstructor.newInstance(url, size, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InAppMedia?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("URL")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value.size)
        writer.endObject()
    }
}
