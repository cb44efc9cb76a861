/*
 * Serializes a Pair as a two-element JSON array [first, second], with each element handled by its
 * own adapter.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import kotlin.Pair

class PairAdapter<L, R>(
        val firstAdapter: JsonAdapter<L>,
        val secondAdapter: JsonAdapter<R>
) : JsonAdapter<Pair<L, R>>() {

    override fun fromJson(reader: JsonReader): Pair<L, R> {
            reader.beginArray()
            // An element that decodes to null fails the read; for example, [1, null] throws
            // "second is null".
            val a = requireNotNull(firstAdapter.fromJson(reader)) { "first is null" }
            val b = requireNotNull(secondAdapter.fromJson(reader)) { "second is null" }
            // This check runs before endArray so that a third element is reported with a clear
            // message.
            if (reader.hasNext()) throw IllegalArgumentException("Json Pair contains more than 2 elements")
            reader.endArray()
            return Pair(a, b)
    }

    override fun toJson(writer: JsonWriter, data: Pair<L, R>?) {
        data?.run {
            writer.beginArray()
            firstAdapter.toJson(writer, first)
            secondAdapter.toJson(writer, second)
            writer.endArray()}?:run {
            writer.nullValue()
        }
    }
}
