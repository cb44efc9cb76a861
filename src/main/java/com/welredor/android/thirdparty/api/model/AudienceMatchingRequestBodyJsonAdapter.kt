/*
 * Converts AudienceMatchingRequestBody to and from a JSON object whose only recognised key is
 * identities. The list itself is handed to an adapter that Moshi supplies for List<Identity>.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AudienceMatchingRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceMatchingRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identities")

  private val listOfIdentityAdapter: JsonAdapter<List<Identity>> =
      moshi.adapter<List<Identity>>(Types.newParameterizedType(List::class.java, Identity::class.java),
      emptySet(), "identities")

  override fun toString(): String = "GeneratedJsonAdapter(AudienceMatchingRequestBody)"

  override fun fromJson(reader: JsonReader): AudienceMatchingRequestBody {
    var identities: List<Identity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for identities and -1 for any other key. Unknown keys have both name
      // and value skipped so the reader stays in step.
      when (reader.selectName(options)) {
        0 -> identities = listOfIdentityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identities",
            "identities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for identities fails at once above, while an absent key fails here, so the body
    // is never built without a list.
    return AudienceMatchingRequestBody(
        identities = identities ?: throw Util.missingProperty("identities", "identities", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudienceMatchingRequestBody?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("identities")
    listOfIdentityAdapter.toJson(writer, value_.identities)
    writer.endObject()
  }
}
