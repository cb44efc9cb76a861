/*
 * Reads and writes CallParams as a JSON object with a required number and an optional directCall
 * flag. fromJson rejects explicit nulls and throws when number is missing. It tracks only
 * directCall in mask0, because that is the one property with a default. toJson writes both keys.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CallParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CallParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number", "directCall")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "directCall")

    /**
     * Caches the default-argument constructor, which is looked up by reflection only when
     * directCall is absent from the JSON.
     */
    @Volatile
    private var constructorRef: Constructor<CallParams>? = null

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(CallParams)")
        }

    }

    override fun fromJson(reader: JsonReader): CallParams {
        var number: String? = null
        // Starts as false, but while bit 0x2 stays set the constructor ignores the value passed
        // and applies its own default.
        var directCall: Boolean? = false
        // Bit 0x2 matches options index 1 (directCall). number has no default, so it needs no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    number = stringAdapter.fromJson(reader)
                    // An explicit JSON null for the non-null number property fails here, before
                    // any object is built.
                    if (number == null) {
                        throw Util.unexpectedNull("number", "number", reader)
                    }
                }

                1 -> {
                    directCall = booleanAdapter.fromJson(reader)
                    if (directCall == null) {
                        throw Util.unexpectedNull("directCall", "directCall", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -3, with only bit 0x2 cleared: directCall was read, so the primary
        // constructor gets both values directly. A missing number throws in either branch.
        return if (mask0 == 0xfffffffd.toInt()) {
            CallParams(
                number = number ?: throw Util.missingProperty("number", "number", reader),
                directCall = directCall!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CallParams> = this.constructorRef ?: CallParams::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Reached when directCall was absent. mask0 is still -1, so the constructor ignores
            // the false passed for directCall and uses its default; the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                number ?: throw Util.missingProperty("number", "number", reader),
                directCall,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need nullable output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CallParams?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes both keys in the same order as options.
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("directCall")
        booleanAdapter.toJson(writer, value_.directCall)
        writer.endObject()
    }
}
