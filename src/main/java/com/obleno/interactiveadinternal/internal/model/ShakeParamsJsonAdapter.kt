/*
 * Converts ShakeParams to and from a JSON object with Moshi, sharing one Int, one Long and one
 * Boolean adapter across the five fields. Reading matches each name against a fixed option list
 * and marks each field it sees by clearing one bit in a mask. It then builds the object with the
 * plain constructor or with a reflectively found constructor that fills in defaults. Writing emits
 * all five keys in the same order every time.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShakeParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShakeParams>() {
  /**
   * Each name's position here is the index that selectName returns, so this order must match the
   * when branches in fromJson: 0 is shakesCount and 4 is vibrate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shakesCount",
      "frequency", "extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "shakeCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "extendableTimeInMillis")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "vibrate")

  /**
   * This is looked up lazily, the first time an object arrives with a field missing; calls that
   * race on that first use may each do the lookup, and the field keeps whichever write lands last.
   */
  @Volatile
  private var constructorRef: Constructor<ShakeParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ShakeParams)"

  override fun fromJson(reader: JsonReader): ShakeParams {
    // These starting values are only placeholders: when a key never appears, its mask bit stays
    // set, so the default-filling constructor ignores the placeholder and uses the declared
    // default.
    var shakeCount: Int? = 0
    var frequency: Int? = 0
    var extendableTimeInMillis: Long? = 0L
    var initialInactivityTimeInMillis: Long? = 0L
    var vibrate: Boolean? = false
    // Starts with every bit set; bit n is cleared when option n is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with an exception rather than falling back to the
          // default.
          shakeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shakeCount",
              "shakesCount", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          frequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
              "frequency", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          extendableTimeInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extendableTimeInMillis",
              "extendableTimeInMillis", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          initialInactivityTimeInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialInactivityTimeInMillis",
              "initialInactivityTimeInMillis", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          vibrate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vibrate",
              "vibrate", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all five low bits leaves 0xffffffe0. For example, with only shakesCount and vibrate
    // present the mask is 0xffffffee; bits 1 to 3 stay set, so frequency and both time fields take
    // their declared defaults in the else branch.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters were read, call the constructor with them directly.
      return ShakeParams(
          shakesCount = shakeCount!!,
          frequency = frequency!!,
          extendableTimeInMillis = extendableTimeInMillis!!,
          initialInactivityTimeInMillis = initialInactivityTimeInMillis!!,
          vibrate = vibrate!!
      )
    } else {
      // At least one parameter was absent, find and call the synthetic constructor that fills in defaults
      val localConstructor: Constructor<ShakeParams> = this.constructorRef ?:
          ShakeParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          shakeCount,
          frequency,
          extendableTimeInMillis,
          initialInactivityTimeInMillis,
          vibrate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShakeParams?) {
    // A null ShakeParams is refused here, so callers that need to write nulls must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shakesCount")
    intAdapter.toJson(writer, value_.shakesCount)
    writer.name("frequency")
    intAdapter.toJson(writer, value_.frequency)
    writer.name("extendableTimeInMillis")
    longAdapter.toJson(writer, value_.extendableTimeInMillis)
    writer.name("initialInactivityTimeInMillis")
    longAdapter.toJson(writer, value_.initialInactivityTimeInMillis)
    writer.name("vibrate")
    booleanAdapter.toJson(writer, value_.vibrate)
    writer.endObject()
  }
}
