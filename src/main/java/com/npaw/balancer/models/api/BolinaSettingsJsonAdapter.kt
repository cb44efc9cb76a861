/*
 * Converts BolinaSettings to and from a JSON object with two integer keys. Reading tracks which
 * keys appeared in a bit mask. If both appeared, it calls the constructor directly; otherwise it
 * passes the mask to a constructor found by reflection, so absent properties take their defaults.
 * Writing always emits both keys.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class BolinaSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BolinaSettings>() {

    /**
     * selectName returns each name's index here, 0 or 1, which the when branches in fromJson
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minimumQualityRequired", "activationThreshold")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minimumQualityRequired")

    /**
     * Looked up once, on the first read that is missing a key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<BolinaSettings>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BolinaSettings)"

    override fun fromJson(reader: JsonReader): BolinaSettings {
        // Bit 0 is cleared for minimumQualityRequired and bit 1 for activationThreshold, so -1
        // becomes -2, then -4 once both are read.
        var mask0 = -1

        var minimumQualityRequired: Int? = 0

        var activationThreshold: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields don't fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws; only an absent key gets the default.
                    minimumQualityRequired = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "minimumQualityRequired",
                            "minimumQualityRequired",
                            reader,
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    activationThreshold = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("activationThreshold", "activationThreshold", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            BolinaSettings(
                minimumQualityRequired = minimumQualityRequired!!,
                activationThreshold = activationThreshold!!,
            )
        } else {
            val localConstructor: Constructor<BolinaSettings> =
                this.constructorRef ?: BolinaSettings::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The 0 placeholders for absent keys are ignored because their mask bits are still
            // set; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                minimumQualityRequired,
                activationThreshold,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BolinaSettings?) {
        // Rejects null; callers that need null output must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimumQualityRequired")
        intAdapter.toJson(writer, value_.minimumQualityRequired)
        writer.name("activationThreshold")
        intAdapter.toJson(writer, value_.activationThreshold)
        writer.endObject()
    }
}
