/*
 * Converts TopicsCacheType to and from its string value. A JSON null or an unrecognized string
 * reads as OVERRIDE, and writing a null value emits JSON null.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class TopicsCacheTypeJsonAdapter : JsonAdapter<TopicsCacheType>() {
    @FromJson
    override fun fromJson(reader: JsonReader): TopicsCacheType = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            // The null token must be consumed so the reader advances past it.
            reader.nextNull<Unit>()
            TopicsCacheType.OVERRIDE
        }
        else -> TopicsCacheType.fromValue(reader.nextString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TopicsCacheType?) {
        writer.value(value?.value)
    }
}
