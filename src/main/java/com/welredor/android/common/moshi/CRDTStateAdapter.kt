/*
 * Bridges CRDTState between Moshi and kotlinx.serialization: reading pulls the next JSON value as
 * raw text and decodes it, while writing encodes a state and inserts the text as a raw JSON value.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.ByteArrayInputStream
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

/**
 * Reads and writes [CRDTState] as raw JSON through kotlinx.serialization.
 */
object CRDTStateAdapter {

    @FromJson fun fromJson(reader: JsonReader): CRDTState {
        // nextSource consumes the entire next value, nested content included, as its original JSON
        // text.
        val stringValue = reader.nextSource().readUtf8()
        return Json.decodeFromString(CRDTStateSerializer, stringValue)
    }

    @ToJson fun toJson(writer: JsonWriter, state: CRDTState?) {
        // A null state is written as the encoded CRDTState.defaultState() instead of JSON null.
        val s = Json.encodeToString(CRDTStateSerializer, state ?: CRDTState.defaultState())
        writer.value(ByteArrayInputStream(s.toByteArray()).source().buffer())
    }
}
