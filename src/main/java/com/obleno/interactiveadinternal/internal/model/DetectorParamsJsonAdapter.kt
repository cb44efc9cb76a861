/*
 * Converts DetectorParams to and from a JSON object with two long fields and one boolean field,
 * using Moshi's Long and Boolean adapters for the values. While reading, it keeps a bit mask of
 * which of the three names appeared. When all three appear, it calls the primary constructor.
 * Otherwise it calls, through reflection, the constructor that takes the mask and a marker, and
 * caches that constructor for later reads.
 */
package com.obleno.interactiveadinternal.internal.model

import app.json.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DetectorParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DetectorParams>() {
  /**
   * selectName returns the index into this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "extendableTimeInMillis")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "vibrate")

  @Volatile
  private var constructorRef: Constructor<DetectorParams>? = null

  override fun fromJson(reader: JsonReader): DetectorParams {
    var extendableTimeInMillis: Long? = 0L
    var initialInactivityTimeInMillis: Long? = 0L
    var vibrate: Boolean? = false
    // All bits start set, and reading a field clears its bit, so bits still set mark names missing
    // from the JSON. For example, if only vibrate is present the mask is -1 and not 4, which is
    // -5, and bits 0 and 1 stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of being accepted, and a repeated name
          // overwrites the earlier value.
          extendableTimeInMillis = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
              "extendableTimeInMillis",
              "extendableTimeInMillis", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          initialInactivityTimeInMillis = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
              "initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          vibrate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vibrate", "vibrate", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // A mask of -8 means bits 0 to 2 are all cleared, so every field was read and the non-null
    // assertions below hold.
    if (mask0 == -8) {
      return DetectorParams(
          extendableTimeInMillis = extendableTimeInMillis!!,
          initialInactivityTimeInMillis = initialInactivityTimeInMillis!!,
          vibrate = vibrate!!
      )
    }
    val localConstructor = constructorRef ?:
        DetectorParams::class.java.getDeclaredConstructor(Long::class.java, Long::class.java, Boolean::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
    return localConstructor.newInstance(extendableTimeInMillis, initialInactivityTimeInMillis, vibrate, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DetectorParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("extendableTimeInMillis")
    longAdapter.toJson(writer, value_.extendableTimeInMillis)
    writer.name("initialInactivityTimeInMillis")
    longAdapter.toJson(writer, value_.initialInactivityTimeInMillis)
    writer.name("vibrate")
    booleanAdapter.toJson(writer, value_.vibrate)
    writer.endObject()
  }

  override fun toString(): String = concatWithCapacity(36, "GeneratedJsonAdapter(DetectorParams)")
}
