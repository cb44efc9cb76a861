/*
 * Reads and writes an Event as a JSON object with a required "method" and an optional
 * "actionType", and gives each value to the Moshi adapter for its type. Unknown keys are skipped
 * while reading, and a repeated key keeps its later value. On output both names are written, and a
 * null actionType is passed as is to the nullable adapter and the writer.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

  private val options: JsonReader.Options = JsonReader.Options.of("method", "actionType")

  private val methodTypeDataAdapter: JsonAdapter<MethodTypeData> =
    moshi.adapter(MethodTypeData::class.java, emptySet(), "method")

  private val nullableActionTypeDataAdapter: JsonAdapter<ActionTypeData?> =
    moshi.adapter(ActionTypeData::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): Event {
    reader.beginObject()
    var method: MethodTypeData? = null
    var actionType: ActionTypeData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          method = methodTypeDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("method", "method", reader)
        }

        // Unlike "method", a JSON null is accepted here and leaves actionType null, the same as an
        // absent key.
        1 -> actionType = nullableActionTypeDataAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // method is checked only after the whole object has been read. So an absent "method" fails
    // here with missingProperty, while an explicit null has already failed above with
    // unexpectedNull.
    return Event(
      method = method ?: throw Util.missingProperty("method", "method", reader),
      actionType = actionType
    )
  }

  override fun toJson(writer: JsonWriter, value: Event?) {
    // A null Event is rejected here, so code that needs to write one must use this adapter's
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    methodTypeDataAdapter.toJson(writer, value.method)
    writer.name("actionType")
    nullableActionTypeDataAdapter.toJson(writer, value.actionType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Event)"
}
