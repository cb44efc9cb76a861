/*
 * Converts LatencyProbeSettings to and from a JSON object with Moshi. fromJson skips unknown names
 * and records in a bitmask which of the four properties it read. If all four are present it calls
 * the primary constructor; otherwise it calls Kotlin's defaults constructor, looked up once by
 * reflection and cached. toJson writes every property, including a null chunk expiration value.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class LatencyProbeSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LatencyProbeSettings>() {
  /**
   * Each entry's index is the case number selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callTimeoutMilliseconds",
      "timeBetweenCallsMilliseconds", "timeBetweenBurstsMilliseconds", "chunkExpirationProbingMs")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "callTimeoutMilliseconds")

  /**
   * The boxed Int type gives an adapter that accepts JSON null for this one property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "chunkExpirationProbingMs")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LatencyProbeSettings>? = null

  public override fun fromJson(reader: JsonReader): LatencyProbeSettings {
    // The zero placeholders are replaced by the data class defaults whenever their bit in mask0 is
    // still set.
    var callTimeoutMilliseconds: Long? = 0L
    var timeBetweenCallsMilliseconds: Long? = 0L
    var timeBetweenBurstsMilliseconds: Long? = 0L
    var chunkExpirationProbingMs: Int? = null
    // Starts with every bit set; a set bit after the loop marks a property the JSON left out.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of the three long fields throws instead of using the default.
          callTimeoutMilliseconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("callTimeoutMilliseconds", "callTimeoutMilliseconds", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          timeBetweenCallsMilliseconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeBetweenCallsMilliseconds",
                  "timeBetweenCallsMilliseconds", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          timeBetweenBurstsMilliseconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeBetweenBurstsMilliseconds",
                  "timeBetweenBurstsMilliseconds", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // JSON null is accepted here and still clears the bit, which gives the same null as the
          // default.
          chunkExpirationProbingMs = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared, meaning all four fields were read. Example: only
    // "timeBetweenBurstsMilliseconds" missing gives mask0 = -5, so the defaults path sets it to
    // 5000.
    if (mask0 == -16) {
      return LatencyProbeSettings(
        callTimeoutMilliseconds!!,
        timeBetweenCallsMilliseconds!!,
        timeBetweenBurstsMilliseconds!!,
        chunkExpirationProbingMs
      )
    } else {
      // Some properties were absent: let the defaults constructor fill them in
      val localConstructorRef = constructorRef
      val constructor: Constructor<LatencyProbeSettings> = if (localConstructorRef == null) {
        // The nullable Int appears as a boxed Integer, then the int mask and the marker parameter
        // follow.
        val constructor = LatencyProbeSettings::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        constructor
      } else {
        localConstructorRef
      }
      // The trailing null fills the marker slot; mask0 selects which arguments become defaults.
      return constructor.newInstance(callTimeoutMilliseconds, timeBetweenCallsMilliseconds,
          timeBetweenBurstsMilliseconds, chunkExpirationProbingMs, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LatencyProbeSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callTimeoutMilliseconds")
    longAdapter.toJson(writer, value_.callTimeoutMilliseconds)
    writer.name("timeBetweenCallsMilliseconds")
    longAdapter.toJson(writer, value_.timeBetweenCallsMilliseconds)
    writer.name("timeBetweenBurstsMilliseconds")
    longAdapter.toJson(writer, value_.timeBetweenBurstsMilliseconds)
    writer.name("chunkExpirationProbingMs")
    nullableIntAdapter.toJson(writer, value_.chunkExpirationProbingMs)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length of the label built here.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LatencyProbeSettings").append(')') }
}
