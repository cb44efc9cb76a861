/*
 * Converts DiagnosticConfigSettings to and from a JSON object with Moshi. fromJson reads fields in
 * any order, skips unknown names and tracks which of the five properties it saw in a bitmask. When
 * all five are present it calls the primary constructor; otherwise it calls Kotlin's defaults
 * constructor, looked up by reflection once and cached. toJson always writes all five fields.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class DiagnosticConfigSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DiagnosticConfigSettings>() {
  /**
   * Each entry's index is the case number selectName returns in fromJson; the last entry is the
   * JSON name "timeout", not the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balancerEnabled",
      "videoAnalyticsEnabled", "adAnalyticsEnabled", "appAnalyticsEnabled", "timeout")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "balancerEnabled")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "reportTriggerTimeoutMilliseconds")

  /**
   * Cached defaults constructor; volatile so that a lookup stored by one thread is seen by others,
   * and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DiagnosticConfigSettings>? = null

  public override fun fromJson(reader: JsonReader): DiagnosticConfigSettings {
    // These starting values are placeholders: when a field is absent its bit stays set and the
    // defaults constructor replaces the placeholder, so the timeout never stays 0.
    var balancerEnabled: Boolean? = false
    var videoAnalyticsEnabled: Boolean? = false
    var adAnalyticsEnabled: Boolean? = false
    var appAnalyticsEnabled: Boolean? = false
    var reportTriggerTimeoutMilliseconds: Long? = 0L
    // All bits start set and each field read clears its own bit, so a set bit means that field was
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a flag throws instead of falling back to the default.
          balancerEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("balancerEnabled", "balancerEnabled", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          videoAnalyticsEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("videoAnalyticsEnabled", "videoAnalyticsEnabled", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          adAnalyticsEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adAnalyticsEnabled", "adAnalyticsEnabled", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          appAnalyticsEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appAnalyticsEnabled", "appAnalyticsEnabled", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          reportTriggerTimeoutMilliseconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reportTriggerTimeoutMilliseconds", "timeout", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with bits 0 to 4 cleared, meaning all five fields were read. Example: JSON missing
    // only "timeout" leaves bit 4 set, mask0 is -16, so the other branch runs and the timeout
    // becomes 300000.
    if (mask0 == -32) {
      return DiagnosticConfigSettings(
        balancerEnabled!!,
        videoAnalyticsEnabled!!,
        adAnalyticsEnabled!!,
        appAnalyticsEnabled!!,
        reportTriggerTimeoutMilliseconds!!
      )
    } else {
      // Some properties were absent: let the defaults constructor fill them in
      val localConstructorRef = constructorRef
      val constructor: Constructor<DiagnosticConfigSettings> = if (localConstructorRef == null) {
        // The signature is the five properties followed by the int mask and the marker parameter
        // Kotlin adds to a defaults constructor.
        val constructor = DiagnosticConfigSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        constructor
      } else {
        localConstructorRef
      }
      // mask0 tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker slot.
      return constructor.newInstance(balancerEnabled, videoAnalyticsEnabled, adAnalyticsEnabled,
          appAnalyticsEnabled, reportTriggerTimeoutMilliseconds, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DiagnosticConfigSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields go out in a fixed order, and all five are written even when they equal the defaults.
    writer.beginObject()
    writer.name("balancerEnabled")
    booleanAdapter.toJson(writer, value_.balancerEnabled)
    writer.name("videoAnalyticsEnabled")
    booleanAdapter.toJson(writer, value_.videoAnalyticsEnabled)
    writer.name("adAnalyticsEnabled")
    booleanAdapter.toJson(writer, value_.adAnalyticsEnabled)
    writer.name("appAnalyticsEnabled")
    booleanAdapter.toJson(writer, value_.appAnalyticsEnabled)
    writer.name("timeout")
    longAdapter.toJson(writer, value_.reportTriggerTimeoutMilliseconds)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the label built here.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DiagnosticConfigSettings").append(')') }
}
