/*
 * Treats QueryStates as a plain JSON map of query states, delegating both directions to the
 * injected map adapter and building the result with QueryStates.create.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util

object QueryStatesAdapter {

    @FromJson fun fromJson(
        reader: JsonReader,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>
    ): QueryStates {
        // The map is the whole value, not a field, yet a JSON null is reported through
        // missingProperty named "queries".
        val queries = mapOfStringQueryStateAdapter.fromJson(reader)
            ?: throw Util.missingProperty("queries", "queries", reader)
        return QueryStates.create(queries)
    }

    @ToJson fun toJson(
        writer: JsonWriter,
        value: QueryStates?,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only value.states is written, so reading back passes just this map to
        // QueryStates.create.
        mapOfStringQueryStateAdapter.toJson(writer, value.states)
    }
}
