/*
 * Converts ClmSegmentationRequest to and from a JSON object with the keys userId and userCohorts.
 * fromJson looks up each key read in the options table to get an index and stores the value in one
 * nullable local per field. Once the object closes, it builds the data class. Values are delegated
 * to a String adapter and a List<Int> adapter that are fetched from the given Moshi at
 * construction. The Moshi instance must therefore be able to supply both adapters.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClmSegmentationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClmSegmentationRequest>() {
    /**
     * The order here must match the when branches in fromJson: index 0 is userId and index 1 is
     * userCohorts.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "userCohorts",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userId",
        )
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "userCohorts",
        )

    override fun fromJson(reader: JsonReader): ClmSegmentationRequest {
        var userId: String? = null
        var userCohorts: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not listed.
            val index = reader.selectName(options)
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                // An explicit JSON null throws here, while a repeated key overwrites the earlier
                // value, so the last occurrence wins.
                0 ->
                    userId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userId",
                            "userId",
                            reader,
                        )
                1 ->
                    userCohorts =
                        listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userCohorts",
                                "userCohorts",
                                reader,
                            )
            }
        }
        reader.endObject()
        // A key that never appears leaves its local null and triggers missingProperty. For
        // example, {"userId":"a"} fails on userCohorts, but {"userId":"a","userCohorts":[]}
        // succeeds with an empty list.
        return ClmSegmentationRequest(
            userId =
                userId ?: throw Util.missingProperty(
                    "userId",
                    "userId",
                    reader,
                ),
            userCohorts =
                userCohorts ?: throw Util.missingProperty(
                    "userCohorts",
                    "userCohorts",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ClmSegmentationRequest?,
    ) {
        // Null is rejected rather than written as JSON null, so callers holding a nullable value
        // need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // Keys are always written in the fixed order userId then userCohorts, whatever order they
        // were read in.
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userCohorts")
        listOfIntAdapter.toJson(writer, value_.userCohorts)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("ClmSegmentationRequest").append(')')
        }
}
