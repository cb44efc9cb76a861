/*
 * Converts AudienceMatchingResponse to and from a JSON object with a single items key. Its value
 * is read and written by a Moshi adapter for a map from string to string list.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AudienceMatchingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceMatchingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
  moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(AudienceMatchingResponse)"

  override fun fromJson(reader: JsonReader): AudienceMatchingResponse {
    var items: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for items throws unexpectedNull. If items appears twice, the later
        // value replaces the earlier one.
        0 -> items = mapOfStringListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without an items key throws missingProperty, so {} fails
    // while {"items":{}} yields an empty map.
    return AudienceMatchingResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudienceMatchingResponse?) {
    // Null is rejected rather than written; callers that want null output wrap this adapter with
    // nullSafe.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("items")
    mapOfStringListOfStringAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
