/*
 * Reads and writes CdnBandwidthEstimationSettings as a JSON object with two double keys and one
 * long key. fromJson clears one mask bit for each key it finds. With all three present it builds
 * the object directly; otherwise it passes the mask to a constructor fetched by reflection and
 * cached in constructorRef, so each missing key gets the class default. toJson writes all three
 * keys.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class CdnBandwidthEstimationSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdnBandwidthEstimationSettings>() {

    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson's when, so reordering the names
     * means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lastMeasurementWeight", "minimumDurationSinceLastUsedForTrialMilliseconds", "maximumRelativeDeltaForTrial")

    /**
     * Shared by both double properties.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lastMeasurementWeight")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "minimumDurationSinceLastUsedForTrialMilliseconds")

    /**
     * Stays null until a read finds a key missing, then is reused.
     */
    @Volatile
    private var constructorRef: Constructor<CdnBandwidthEstimationSettings>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CdnBandwidthEstimationSettings)"

    override fun fromJson(reader: JsonReader): CdnBandwidthEstimationSettings {
        // Bits 0, 1 and 2 stand for the three keys, and reading all of them takes -1 to -2, -4,
        // then -8. A body with only lastMeasurementWeight ends at -2, leaving bits 1 and 2 set.
        var mask0 = -1

        var lastMeasurementWeight: Double? = 0.0

        var minimumDurationSinceLastUsedForTrialMilliseconds: Long? = 0L

        var maximumRelativeDeltaForTrial: Double? = 0.0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of falling back to 0.5; only a missing key uses
                    // the default.
                    lastMeasurementWeight = doubleAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "lastMeasurementWeight",
                            "lastMeasurementWeight",
                            reader,
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    minimumDurationSinceLastUsedForTrialMilliseconds = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "minimumDurationSinceLastUsedForTrialMilliseconds",
                            "minimumDurationSinceLastUsedForTrialMilliseconds",
                            reader,
                        )
                    // and -3 clears bit 1, just as and -5 below clears bit 2.
                    mask0 = mask0 and -3
                }

                2 -> {
                    maximumRelativeDeltaForTrial = doubleAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "maximumRelativeDeltaForTrial",
                            "maximumRelativeDeltaForTrial",
                            reader,
                        )
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -8 means all three bits were cleared, so every property came from the JSON.
        return if (mask0 == -8) {
            CdnBandwidthEstimationSettings(
                lastMeasurementWeight = lastMeasurementWeight!!,
                minimumDurationSinceLastUsedForTrialMilliseconds = minimumDurationSinceLastUsedForTrialMilliseconds!!,
                maximumRelativeDeltaForTrial = maximumRelativeDeltaForTrial!!,
            )
        } else {
            // The parameters follow Kotlin's default-argument constructor: the three property
            // types, an int mask, then the marker. getDeclaredConstructor throws if no such
            // constructor exists.
            val localConstructor: Constructor<CdnBandwidthEstimationSettings> =
                this.constructorRef ?: CdnBandwidthEstimationSettings::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // In the -2 example the parsed weight is kept, and the other two take 30000 ms and
            // 0.2.
            localConstructor.newInstance(
                lastMeasurementWeight,
                minimumDurationSinceLastUsedForTrialMilliseconds,
                maximumRelativeDeltaForTrial,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CdnBandwidthEstimationSettings?) {
        if (value_ == null) {
            // Rejects null input; wrap the adapter with nullSafe() to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastMeasurementWeight")
        doubleAdapter.toJson(writer, value_.lastMeasurementWeight)
        writer.name("minimumDurationSinceLastUsedForTrialMilliseconds")
        longAdapter.toJson(writer, value_.minimumDurationSinceLastUsedForTrialMilliseconds)
        writer.name("maximumRelativeDeltaForTrial")
        doubleAdapter.toJson(writer, value_.maximumRelativeDeltaForTrial)
        writer.endObject()
    }
}
