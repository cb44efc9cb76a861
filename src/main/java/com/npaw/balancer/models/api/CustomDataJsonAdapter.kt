/*
 * Converts CustomData to and from a JSON object whose five keys each hold a nested settings
 * object, read and written by an adapter obtained from the shared Moshi instance. Reading tracks
 * seen keys in a bit mask and uses the primary constructor only when all five keys appeared.
 * Otherwise, a cached reflective constructor fills the absent properties with their class
 * defaults. Four nested values must not be JSON null, while diagnosticTool may be. Writing emits
 * all five keys in a fixed order.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CustomDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomData>() {
  /**
   * Indices 0 to 4 in fromJson follow this order, so reordering the names requires reordering the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latencyProbe",
      "cdnBWEstimation", "bolina", "cdnTimeout", "diagnosticTool")

  private val latencyProbeSettingsAdapter: JsonAdapter<LatencyProbeSettings> =
      moshi.adapter(LatencyProbeSettings::class.java, emptySet(), "latencyProbeSettings")

  private val cdnBandwidthEstimationSettingsAdapter: JsonAdapter<CdnBandwidthEstimationSettings> =
      moshi.adapter(CdnBandwidthEstimationSettings::class.java, emptySet(),
      "cdnBandwidthEstimationSettings")

  private val bolinaSettingsAdapter: JsonAdapter<BolinaSettings> =
      moshi.adapter(BolinaSettings::class.java, emptySet(), "bolinaSettings")

  private val cdnTimeoutSettingsAdapter: JsonAdapter<CdnTimeoutSettings> =
      moshi.adapter(CdnTimeoutSettings::class.java, emptySet(), "cdnTimeoutSettings")

  /**
   * Unlike the other four adapters, its result is not null-checked when reading, and a null
   * property value is handed to it when writing.
   */
  private val nullableDiagnosticConfigSettingsAdapter: JsonAdapter<DiagnosticConfigSettings> =
      moshi.adapter(DiagnosticConfigSettings::class.java, emptySet(), "diagnosticConfigSettings")

  @Volatile
  private var constructorRef: Constructor<CustomData>? = null

  /**
   * Every value starts as null, so a missing key leaves null here and relies on its mask bit to
   * get the default instead.
   */
  override fun fromJson(reader: JsonReader): CustomData {
    var latencyProbeSettings: LatencyProbeSettings? = null
    var cdnBandwidthEstimationSettings: CdnBandwidthEstimationSettings? = null
    var bolinaSettings: BolinaSettings? = null
    var cdnTimeoutSettings: CdnTimeoutSettings? = null
    var diagnosticConfigSettings: DiagnosticConfigSettings? = null
    // Bit i is cleared when the key at index i of options is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          latencyProbeSettings = latencyProbeSettingsAdapter.fromJson(reader)
          if (latencyProbeSettings == null) {
            throw Util.unexpectedNull("latencyProbeSettings", "latencyProbe", reader)
          }
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          cdnBandwidthEstimationSettings =
              cdnBandwidthEstimationSettingsAdapter.fromJson(reader)
          if (cdnBandwidthEstimationSettings == null) {
            throw Util.unexpectedNull("cdnBandwidthEstimationSettings",
                "cdnBWEstimation", reader)
          }
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          bolinaSettings = bolinaSettingsAdapter.fromJson(reader)
          if (bolinaSettings == null) {
            throw Util.unexpectedNull("bolinaSettings", "bolina", reader)
          }
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          cdnTimeoutSettings = cdnTimeoutSettingsAdapter.fromJson(reader)
          if (cdnTimeoutSettings == null) {
            throw Util.unexpectedNull("cdnTimeoutSettings", "cdnTimeout", reader)
          }
          mask0 = mask0 and (0x00000008.inv())
        }
        4 -> {
          // There is no null check, so JSON null for diagnosticTool is stored; the read still
          // clears bit 4, so that null is used rather than the default.
          diagnosticConfigSettings = nullableDiagnosticConfigSettingsAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the five low bits cleared, meaning every key appeared, even when
    // diagnosticTool held null.
    if (mask0 == 0xffffffe0.toInt()) {
      return CustomData(
          latencyProbeSettings!!,
          cdnBandwidthEstimationSettings!!,
          bolinaSettings!!,
          cdnTimeoutSettings!!,
          diagnosticConfigSettings
      )
    } else {
      // Example: JSON containing only bolina gives mask0 0xfffffffb; bits 0, 1, 3 and 4 remain
      // set, so those parameters take their defaults, which are three newly built settings objects
      // and null.
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The signature is the five property types, the primitive int mask and the
        // default-argument marker; it must match CustomData's constructor order, or
        // getDeclaredConstructor throws NoSuchMethodException.
        constructorRef = CustomData::class.java.getDeclaredConstructor(
            LatencyProbeSettings::class.java, CdnBandwidthEstimationSettings::class.java,
            BolinaSettings::class.java, CdnTimeoutSettings::class.java,
            DiagnosticConfigSettings::class.java, Int::class.javaPrimitiveType,
            `Util`.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // The nulls passed for unseen fields are replaced by their defaults because their mask bits
      // are still set.
      return constructorRef.newInstance(
          latencyProbeSettings,
          cdnBandwidthEstimationSettings,
          bolinaSettings,
          cdnTimeoutSettings,
          diagnosticConfigSettings,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CustomData?) {
    // Null is rejected here, so nullable use needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latencyProbe")
    latencyProbeSettingsAdapter.toJson(writer, value_.latencyProbeSettings)
    writer.name("cdnBWEstimation")
    cdnBandwidthEstimationSettingsAdapter.toJson(writer, value_.cdnBandwidthEstimationSettings)
    writer.name("bolina")
    bolinaSettingsAdapter.toJson(writer, value_.bolinaSettings)
    writer.name("cdnTimeout")
    cdnTimeoutSettingsAdapter.toJson(writer, value_.cdnTimeoutSettings)
    writer.name("diagnosticTool")
    // Passes the property unchanged, including when it is null.
    nullableDiagnosticConfigSettingsAdapter.toJson(writer, value_.diagnosticConfigSettings)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CustomData").append(')')
      }
}
