/*
 * Reads and writes SkipParams as a JSON object with the single key skipOffsetInMillis, which
 * matches SkipParams.skipOffsetKey. Reading records in one mask bit whether the key appeared, then
 * builds the object directly or through the reflected default-filling constructor, which is cached
 * in constructorRef after the first lookup.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SkipParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkipParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("skipOffsetInMillis")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "skipOffsetInMillis")

  @Volatile
  private var constructorRef: Constructor<SkipParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SkipParams)"

  override fun fromJson(reader: JsonReader): SkipParams {
    var skipOffsetInMillis: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws an exception instead of yielding the default 0.
          skipOffsetInMillis = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipOffsetInMillis", "skipOffsetInMillis", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading the key clears bit 0, giving 0xfffffffe. If the key is missing, the mask stays -1,
    // so the else branch passes the placeholder 0 with bit 0 set and the constructor applies the
    // declared default, which is also 0.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters were read, call the constructor with them directly.
      return SkipParams(
          skipOffsetInMillis = skipOffsetInMillis!!
      )
    } else {
      // At least one parameter was absent, find and call the synthetic constructor that fills in defaults
      val localConstructor: Constructor<SkipParams> = this.constructorRef ?:
          SkipParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          skipOffsetInMillis,
          mask0,
          null
      )
    }
  }

  /**
   * The key is always written, even when the offset equals its default.
   */
  override fun toJson(writer: JsonWriter, value_: SkipParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skipOffsetInMillis")
    intAdapter.toJson(writer, value_.skipOffsetInMillis)
    writer.endObject()
  }
}
