/*
 * Converts SdkConfiguration.ClassificationModels to and from a JSON object with the keys
 * "is_enabled" and "debounce_ms", using Moshi's primitive Boolean and Long adapters. While
 * reading, a bitmask records which keys were seen. If both were seen, the primary constructor is
 * called directly. Otherwise the Kotlin synthetic default-argument constructor is found by
 * reflection, so the class's own defaults fill the missing fields, and that constructor is cached
 * in a volatile field. Writing always emits both keys.
 */
package com.welredor.android.config.api.model

import com.welredor.android.config.api.model.SdkConfiguration.ClassificationModels
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SdkConfiguration_ClassificationModelsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClassificationModels>() {

    /**
     * Volatile so a constructor looked up on one thread is seen by others; two first calls at once
     * may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ClassificationModels>? = null

    /**
     * The index of each name here must match the when branches in fromJson: 0 is is_enabled and 1
     * is debounce_ms.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_enabled",
            "debounce_ms",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "debounceMs")

    override fun toString(): String = buildString(59) {
                append("GeneratedJsonAdapter(").append("SdkConfiguration.ClassificationModels")
                append(')')
            }

    override fun fromJson(reader: JsonReader): ClassificationModels {
        var isEnabled = false
        var debounceMs = 0L
        // Each set bit means that parameter was not read: bit 0 is isEnabled and bit 1 is
        // debounceMs. It starts as all ones.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // isEnabled
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "is_enabled", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // debounceMs
                    debounceMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debounceMs", "debounce_ms", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were read, so no defaults are needed.
        if (mask0 == -4) {
            return ClassificationModels(
                isEnabled = isEnabled,
                debounceMs = debounceMs,
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor = this.constructorRef ?: ClassificationModels::class.java.getDeclaredConstructor(kotlin.Boolean::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // For fields whose mask bit is set, the placeholders false and 0L are replaced by
            // defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(

                isEnabled, // 0
                debounceMs, // 1
                mask0, // 2
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClassificationModels?) {
        if (value_ == null) {
            // Null is rejected here; nullable values need a nullSafe() wrapper around this
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("debounce_ms")
        longAdapter.toJson(writer, value_.debounceMs)
        writer.endObject()
    }
}
