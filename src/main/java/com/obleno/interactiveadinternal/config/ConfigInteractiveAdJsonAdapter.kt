/*
 * Reads and writes ConfigInteractiveAd as a JSON object with five fixed keys. fromJson matches
 * each name against the options table by index. It decodes the value with the Boolean, Double or
 * map adapter and clears that field's bit in a mask. When every key was present it calls the
 * constructor directly; otherwise it passes the mask to the defaults constructor, which is looked
 * up once and cached. toJson writes all five keys in declaration order.
 */
package com.obleno.interactiveadinternal.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class ConfigInteractiveAdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigInteractiveAd>() {
  /**
   * The position of each name here is the branch index in fromJson: 0 is enabled through 4 is
   * speech.
   */
  private val `options`: JsonReader.Options = JsonReader.Options.of("enabled", "enableAWSTranscriber",
      "maxMicOpen", "ignoreSilenceDuration", "speech")

  private val `booleanAdapter`: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "enabled")

  private val `doubleAdapter`: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "maxMicOpen")

  private val `mapOfStringAnyAdapter`: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "speech")

  @Volatile
  private var constructorRef: Constructor<ConfigInteractiveAd>? = null

  override fun fromJson(reader: JsonReader): ConfigInteractiveAd {
    // These starting values are placeholders. A key missing from the JSON keeps its bit set, so
    // the defaults constructor ignores the placeholder and uses the class default.
    var `enabled`: Boolean? = false
    var `enableAWSTranscriber`: Boolean? = false
    var `maxMicOpen`: Double? = 0.0
    var `ignoreSilenceDuration`: Boolean? = false
    var `speech`: Map<String, Any>? = null
    // Each cleared bit marks a parameter that was read from JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default; only an absent
          // key gets the default.
          `enabled` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          // Each branch clears its own bit: enabled is bit 0, and the next fields are bits 1 to 4.
          // A repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `enableAWSTranscriber` = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enableAWSTranscriber", "enableAWSTranscriber", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `maxMicOpen` = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxMicOpen",
              "maxMicOpen", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          `ignoreSilenceDuration` = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ignoreSilenceDuration", "ignoreSilenceDuration", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          `speech` = mapOfStringAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("speech", "speech", reader)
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
    // 0xffffffe0 is -1 with the low five bits cleared, so every key was read. For example, input
    // with only enabled and speech leaves 0xffffffee, so bits 1 to 3 stay set and those three
    // fields get their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConfigInteractiveAd(
        `enabled` = `enabled` as Boolean,
        `enableAWSTranscriber` = `enableAWSTranscriber` as Boolean,
        `maxMicOpen` = `maxMicOpen` as Double,
        `ignoreSilenceDuration` = `ignoreSilenceDuration` as Boolean,
        `speech` = `speech` as Map<String, Any>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ConfigInteractiveAd> = this.constructorRef ?:
          ConfigInteractiveAd::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
        `enabled`,
        `enableAWSTranscriber`,
        `maxMicOpen`,
        `ignoreSilenceDuration`,
        `speech`,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: ConfigInteractiveAd?) {
    if (`value` == null) {
      // A null config is not written as JSON null; callers who need that must wrap the adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, `value`.`enabled`)
    writer.name("enableAWSTranscriber")
    booleanAdapter.toJson(writer, `value`.`enableAWSTranscriber`)
    writer.name("maxMicOpen")
    doubleAdapter.toJson(writer, `value`.`maxMicOpen`)
    writer.name("ignoreSilenceDuration")
    booleanAdapter.toJson(writer, `value`.`ignoreSilenceDuration`)
    writer.name("speech")
    mapOfStringAnyAdapter.toJson(writer, `value`.`speech`)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ConfigInteractiveAd").append(')')
  }
}
