/*
 * Reads and writes an InAppButton as a JSON object with "text", "color" and "actionType". It uses
 * one String adapter for both text fields and a nullable adapter for the action. Reading gathers
 * the three values in a loop and skips unknown keys. It then builds the button, and the
 * constructor gives it a new id. Writing emits the three keys and never the id.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppButtonJsonAdapter(moshi: Moshi) : JsonAdapter<InAppButton>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("text", "color", "actionType")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

  private val nullableActionTypeDataAdapter: JsonAdapter<ActionTypeData?> =
      moshi.adapter(ActionTypeData::class.java, emptySet(), "actionType")

  override fun fromJson(reader: JsonReader): InAppButton {
    reader.beginObject()
    var text: String? = null
    var color: String? = null
    var actionType: ActionTypeData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        // Both "text" and "color" reject an explicit JSON null here, even though color is
        // optional. Only an absent "color" falls back to the default.
        0 -> text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("text", "text", reader)

        1 -> color = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("color", "color", reader)

        2 -> actionType = nullableActionTypeDataAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each fromJson call builds a new InAppButton, so every parsed button moves the shared id
    // counter forward. For example, with idCounter at 0, reading three buttons gives them ids 1, 2
    // and 3.
    return InAppButton(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        color = color ?: InAppButton.DEFAULT_COLOR,
        actionType = actionType
    )
  }

  override fun toJson(writer: JsonWriter, value: InAppButton?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("actionType")
    nullableActionTypeDataAdapter.toJson(writer, value.actionType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InAppButton)"
}
