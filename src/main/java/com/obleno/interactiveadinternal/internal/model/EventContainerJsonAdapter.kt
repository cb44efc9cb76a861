/*
 * Reads and writes an EventContainer as a JSON object with one "events" array, and hands the array
 * to the Moshi adapter for List<Event>. fromJson walks the object's names and keeps the last
 * "events" value it sees. It skips any other name, and fails if the key is absent or holds JSON
 * null. toJson writes only that one key.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventContainerJsonAdapter(moshi: Moshi) : JsonAdapter<EventContainer>() {

  private val options: JsonReader.Options = JsonReader.Options.of("events")

  private val listOfEventAdapter: JsonAdapter<List<Event>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
          "events")

  override fun fromJson(reader: JsonReader): EventContainer {
    reader.beginObject()
    var events: List<Event>? = null

    while (reader.hasNext()) {
      // selectName returns a name's index in options, which here can only be 0 for "events", or -1
      // for any other name.
      when (reader.selectName(options)) {

        0 -> {
          events = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
              "events",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has to come before skipValue, so that the reader moves past both the unknown
          // key and its whole value, however deeply nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventContainer(
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EventContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfEventAdapter.toJson(writer, value.events)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EventContainer)"
}
