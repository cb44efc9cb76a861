/*
 * Reads and writes ConfigMercuryAnalyticsPlugin as a JSON object with three named fields. fromJson
 * matches each key against the options table and decodes it with a typed adapter. For each field
 * it reads, it clears one bit in a mask. After the object ends, the mask decides between calling
 * the plain constructor and calling the Kotlin defaults constructor, which is looked up by
 * reflection once and then cached. toJson writes all three fields in a fixed order.
 */
package com.obleno.core.mercury.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class ConfigMercuryAnalyticsPluginJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigMercuryAnalyticsPlugin>() {
    /**
     * The key order here sets the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
            "mercuryEndpoint", "eventBatchSize")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mercuryEndpoint")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventBatchSize")

    @Volatile
    private var constructorRef: Constructor<ConfigMercuryAnalyticsPlugin>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ConfigMercuryAnalyticsPlugin").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigMercuryAnalyticsPlugin {
        // These starting values are placeholders; for any field missing from the JSON, the mask
        // makes the constructor use the class default instead.
        var enabled: Boolean? = false
        var mercuryEndpoint: String? = null
        var eventBatchSize: Int? = 0

        reader.beginObject()
        // Every bit starts set; bits 0, 1 and 2 stand for enabled, mercuryEndpoint and
        // eventBatchSize, and a cleared bit means the field was read.
        var mask: Int = 0b11111111111111111111111111111111.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is an error and does not fall back to the default.
                    if (enabled == null) {
                        throw JsonUtil.unexpectedNull("enabled", "enabled", reader)
                    }
                    mask = mask and 0b11111111111111111111111111111110.toInt()
                }
                1 -> {
                    mercuryEndpoint = stringAdapter.fromJson(reader)
                    if (mercuryEndpoint == null) {
                        throw JsonUtil.unexpectedNull(
                                "mercuryEndpoint", "mercuryEndpoint", reader)
                    }
                    mask = mask and 0b11111111111111111111111111111101.toInt()
                }
                2 -> {
                    eventBatchSize = intAdapter.fromJson(reader)
                    if (eventBatchSize == null) {
                        throw JsonUtil.unexpectedNull("eventBatchSize", "eventBatchSize", reader)
                    }
                    mask = mask and 0b11111111111111111111111111111011.toInt()
                }
            }
        }
        reader.endObject()
        // This matches only when all three low bits are cleared; if mercuryEndpoint is missing,
        // the mask ends in 010 and the reflective branch is taken.
        if (mask == 0b11111111111111111111111111111000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ConfigMercuryAnalyticsPlugin(
                    enabled = enabled!!,
                    mercuryEndpoint = mercuryEndpoint as String,
                    eventBatchSize = eventBatchSize!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor defined by kotlinc
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConfigMercuryAnalyticsPlugin> =
                    this.constructorRef ?:
                    ConfigMercuryAnalyticsPlugin::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The volatile write makes the cached constructor visible to other threads.
                this.constructorRef = it
            }
            // A set bit in the mask makes the synthetic constructor ignore that argument and use
            // the default, for example "" for a missing mercuryEndpoint; the trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
                    enabled,
                    mercuryEndpoint,
                    eventBatchSize,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigMercuryAnalyticsPlugin?) {
        if (value == null) {
            // A null value fails here, before anything is written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("mercuryEndpoint")
        stringAdapter.toJson(writer, value.mercuryEndpoint)
        writer.name("eventBatchSize")
        intAdapter.toJson(writer, value.eventBatchSize)
        writer.endObject()
    }
}
