/*
 * Reads a QueryState first through its kotlinx serializer and, if that throws
 * SerializationException, re-reads the same object field by field with Moshi's selectName. The
 * fallback keeps the previous peekJson position, so both attempts start at the same token. Writing
 * always goes through the kotlinx serializer as raw JSON.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryResult
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util
import java.io.ByteArrayInputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

object QueryStateAdapter {

    /**
     * Order matters: selectName returns these indexes, which the when branches below match as 0 to
     * 3.
     */
    private val options = JsonReader.Options.of(
        "checksum",
        "state",
        "result",
        "activations"
    )

    @FromJson fun fromJson(
        reader: JsonReader,
        stringAdapter: JsonAdapter<String>,
        mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>>,
        mapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>>,
        stateAdapter: JsonAdapter<CRDTState>
    ): QueryState {
        // Try kotlinx.serialization first, falling back to reading the fields one by one.
        try {
            // peekJson reads from a copy, so a failed decode leaves the real reader untouched for
            // the fallback.
            val string = reader.peekJson().nextSource()
            val queryState = Json.decodeFromString(QueryState.serializer(), string.readUtf8())
            // The peeked value was not consumed, so the real reader must skip past it after a
            // successful decode.
            reader.skipValue()
            return queryState
        } catch (e: SerializationException) {

            var checksum: String? = null
            // Stays the default when "state" is absent or holds JSON null, unlike the other three
            // fields.
            var state: CRDTState = CRDTState.defaultState()
            var result: Map<String, Any>? = null
            var activations: Map<String, Set<String>>? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> checksum = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("checksum", "checksum", reader)
                    1 -> state = stateAdapter.fromJson(reader) ?: CRDTState.defaultState()
                    2 -> result = mapOfStringAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                    3 -> activations = mapOfStringSetOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activations", "activations", reader)
                    -1 -> {
                        // unknown name, skip
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // An absent field raises missingProperty here, while an explicit null was already
            // rejected in the loop with unexpectedNull.
            if (checksum == null) throw Util.missingProperty("checksum", "checksum", reader)
            val returnedResult = result ?: throw Util.missingProperty("result", "result", reader)
            // Only the "result" key is read and must be a real Boolean true; for example
            // {"result":"true"} or a missing key gives false.
            val realResult = QueryResult(returnedResult["result"] as? Boolean == true)
            val returnedActivations = activations ?: throw Util.missingProperty("activations", "activations", reader)
            return QueryState(checksum, state, realResult, returnedActivations)
        }
    }

    @ToJson fun toJson(writer: JsonWriter, value: QueryState?) {
        if (value == null) {
            // Null is rejected; wrap the adapter with nullSafe() to allow null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        val s = Json.encodeToString(QueryState.serializer(), value)
        writer.value(ByteArrayInputStream(s.toByteArray()).source().buffer())
    }
}
