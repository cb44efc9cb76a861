/*
 * Converts ClmSegmentationResponse to and from a JSON object with the keys cohorts, gam and
 * xandrSsp. fromJson maps each key through the options table to an index and fills one nullable
 * local per field, skipping keys it does not know. It builds the data class only after the object
 * ends. All three fields share one List<String> adapter, which is obtained from the given Moshi at
 * construction. toJson writes the same three keys back in a fixed order.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClmSegmentationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClmSegmentationResponse>() {
    /**
     * The index order here must stay in step with the when branches in fromJson: 0 is cohorts, 1
     * is gam and 2 is xandrSsp.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cohorts",
            "gam",
            "xandrSsp",
        )
    /**
     * A single adapter serves all three fields because they have the same type, so it is requested
     * from Moshi only once.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "cohorts",
        )

    override fun fromJson(reader: JsonReader): ClmSegmentationResponse {
        var cohorts: List<String>? = null
        var gam: List<String>? = null
        var xandrSsp: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Extra fields sent alongside the three known ones are discarded without error, so new
            // keys in the JSON do not break parsing.
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                // A JSON null for any of the three keys throws unexpectedNull, and a duplicated
                // key keeps only its last value.
                0 ->
                    cohorts =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "cohorts",
                                "cohorts",
                                reader,
                            )
                1 ->
                    gam =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "gam",
                                "gam",
                                reader,
                            )
                2 ->
                    xandrSsp =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "xandrSsp",
                                "xandrSsp",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Each of the three keys must be present; for example, {"cohorts":[],"gam":[]} throws for
        // xandrSsp. Empty arrays are accepted, so {"cohorts":[],"gam":[],"xandrSsp":[]} yields
        // three empty lists.
        return ClmSegmentationResponse(
            cohorts =
                cohorts ?: throw Util.missingProperty(
                    "cohorts",
                    "cohorts",
                    reader,
                ),
            gam = gam ?: throw Util.missingProperty("gam", "gam", reader),
            xandrSsp =
                xandrSsp ?: throw Util.missingProperty(
                    "xandrSsp",
                    "xandrSsp",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ClmSegmentationResponse?,
    ) {
        // A null response is refused instead of being written as JSON null; wrap the adapter with
        // nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // The keys are written in the order cohorts, gam, xandrSsp, each through the shared list
        // adapter.
        writer.name("cohorts")
        listOfStringAdapter.toJson(writer, value_.cohorts)
        writer.name("gam")
        listOfStringAdapter.toJson(writer, value_.gam)
        writer.name("xandrSsp")
        listOfStringAdapter.toJson(writer, value_.xandrSsp)
        writer.endObject()
    }

    /**
     * The capacity hint only presizes the builder; the result is the same label whatever its
     * value.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ClmSegmentationResponse").append(')')
        }
}
