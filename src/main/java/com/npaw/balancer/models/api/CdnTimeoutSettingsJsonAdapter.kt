/*
 * Converts CdnTimeoutSettings to and from a JSON object with three keys. The JSON key
 * apiWaitTimeMilliseconds maps to the property decisionCallWaitTime. Reading fills local variables
 * and records in a bit mask which keys were seen. It then builds the object through its primary
 * constructor, or, when a key was absent, through a reflectively found constructor that applies
 * the property defaults. Writing emits all three keys in a fixed order, and the constructor lookup
 * is cached in a field shared across calls.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CdnTimeoutSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdnTimeoutSettings>() {
  /**
   * The order of these names fixes the indices that selectName returns, which are 0, 1 and 2 in
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("connectTimeoutMilliseconds",
      "readTimeoutMilliseconds", "apiWaitTimeMilliseconds")

  /**
   * One Int adapter is reused for both integer fields, in reading and in writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "connectTimeoutMilliseconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "decisionCallWaitTime")

  /**
   * Caches the defaults constructor and is volatile so other threads see the cached value; two
   * threads racing only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CdnTimeoutSettings>? = null

  override fun fromJson(reader: JsonReader): CdnTimeoutSettings {
    // The zero starting values are placeholders: a field whose key never appears is passed with
    // its mask bit still set, so Kotlin substitutes the declared default for it.
    var connectTimeoutMilliseconds: Int? = 0
    var readTimeoutMilliseconds: Int? = 0
    var decisionCallWaitTime: Long? = 0L
    // Starts with all bits set; reading a key clears its bit, and if a key repeats, the bit is
    // cleared again and the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          connectTimeoutMilliseconds = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected, and the error names both the property and its JSON
          // key.
          if (connectTimeoutMilliseconds == null) {
            throw Util.unexpectedNull("connectTimeoutMilliseconds",
                "connectTimeoutMilliseconds", reader)
          }
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          readTimeoutMilliseconds = intAdapter.fromJson(reader)
          if (readTimeoutMilliseconds == null) {
            throw Util.unexpectedNull("readTimeoutMilliseconds", "readTimeoutMilliseconds",
                reader)
          }
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          decisionCallWaitTime = longAdapter.fromJson(reader)
          if (decisionCallWaitTime == null) {
            throw Util.unexpectedNull("decisionCallWaitTime", "apiWaitTimeMilliseconds", reader)
          }
          mask0 = mask0 and (0x00000004.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -8, meaning bits 0 to 2 are all cleared, so every field was read and the !!
    // checks cannot fail.
    if (mask0 == 0xfffffff8.toInt()) {
      return CdnTimeoutSettings(
          connectTimeoutMilliseconds!!,
          readTimeoutMilliseconds!!,
          decisionCallWaitTime!!
      )
    } else {
      // Example: if only connectTimeoutMilliseconds is present, mask0 is 0xfffffffe; bits 1 and 2
      // stay set, so the read timeout and wait time take their declared defaults.
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The parameters are the three values, then the Int mask, then the marker type Kotlin
        // appends to constructors with default arguments.
        constructorRef = CdnTimeoutSettings::class.java.getDeclaredConstructor(Int::class.java,
            Int::class.java, Long::class.java, Int::class.java, `Util`.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(
          connectTimeoutMilliseconds,
          readTimeoutMilliseconds,
          decisionCallWaitTime,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CdnTimeoutSettings?) {
    // The parameter is nullable, but null is rejected; callers that need to write null must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectTimeoutMilliseconds")
    intAdapter.toJson(writer, value_.connectTimeoutMilliseconds)
    writer.name("readTimeoutMilliseconds")
    intAdapter.toJson(writer, value_.readTimeoutMilliseconds)
    // Uses the same key that fromJson expects, so written output reads back into the same
    // property.
    writer.name("apiWaitTimeMilliseconds")
    longAdapter.toJson(writer, value_.decisionCallWaitTime)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CdnTimeoutSettings").append(')')
      }
}
