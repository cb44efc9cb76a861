/*
 * Converts TapTapParams to and from JSON with Moshi, using the same mask scheme as the
 * SpeechParams adapter for three non-null properties. fromJson clears one mask bit per key read
 * and builds the object directly when all three keys appeared. Otherwise it goes through a cached
 * default-arguments constructor, so the defaults in TapTapParams fill the gaps.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class TapTapParamsJsonAdapter(moshi: Moshi) : JsonAdapter<TapTapParams>() {
    /**
     * Indices 0, 1 and 2 here match the when branches and the mask bits 1, 2 and 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "extendableTimeInMillis",
        "initialInactivityTimeInMillis",
        "vibrate"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "extendableTimeInMillis"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "vibrate"
        )

    @Volatile
    private var constructorRef: Constructor<TapTapParams>? = null

    override fun fromJson(reader: JsonReader): TapTapParams {
        // Used only for absent properties, which the constructor replaces with 10000, 0 and true
        // from TapTapParams.
        var extendableTimeInMillis: Long? = 0L
        var initialInactivityTimeInMillis: Long? = 0L
        var vibrate: Boolean? = false

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value throws instead of being stored, because all three properties
                    // are non-null.
                    extendableTimeInMillis = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "extendableTimeInMillis", "extendableTimeInMillis", reader
                        )

                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    initialInactivityTimeInMillis = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "initialInactivityTimeInMillis",
                            "initialInactivityTimeInMillis",
                            reader
                        )

                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    vibrate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vibrate", "vibrate", reader)

                    mask = mask and 0x00000004.inv()
                }

            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys are present.
        if (mask == -8) {
            return TapTapParams(
                extendableTimeInMillis!!.toLong(),
                initialInactivityTimeInMillis!!.toLong(),
                vibrate!!
            )
        }
        // Some properties were absent: let the default-arguments constructor fill them in.
        val localConstructor: Constructor<TapTapParams>? = this.constructorRef
        // Example: {"vibrate": false} leaves mask -1 with only bit 4 cleared, which is -5. The
        // constructor then keeps extendableTimeInMillis at 10000 and initialInactivityTimeInMillis
        // at 0 and takes vibrate as false; the Int parameter receives the mask and the marker
        // receives null.
        return if (localConstructor == null) {
            val constructor =
                TapTapParams::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            // Cached for later calls; a racing first call may repeat the lookup.
            this.constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(
            extendableTimeInMillis,
            initialInactivityTimeInMillis,
            vibrate,
            mask, null
        )
    }

    /**
     * Always writes all three keys, so output read back through fromJson takes the
     * direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: TapTapParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extendableTimeInMillis")
        longAdapter.toJson(writer, value_.extendableTimeInMillis)
        writer.name("initialInactivityTimeInMillis")
        longAdapter.toJson(writer, value_.initialInactivityTimeInMillis)
        writer.name("vibrate")
        booleanAdapter.toJson(writer, value_.vibrate)
        writer.endObject()
    }

    /**
     * Yields "GeneratedJsonAdapter(TapTapParams)".
     */
    override fun toString(): String = ("GeneratedJsonAdapter"
            + '('
            + "TapTapParams"
            + ')')
}
