/*
 * Reads and writes ConfigMireNor as a four-field JSON object for Moshi. fromJson tracks which
 * fields appeared in a bit mask and skips unknown names. When all four are present it calls the
 * constructor directly. Otherwise it uses Kotlin's default-argument constructor, cached after the
 * first lookup, so missing fields get the class defaults. toJson always writes all four fields.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigMireNorJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigMireNor>() {
    /**
     * Option indexes 0 to 3 follow this order and must match the fromJson branches and the mask
     * bits 0x1 to 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
            "shouldRecordObservation", "sessionLifetime", "cacheType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "enabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "sessionLifetime")

    private val topicsCacheTypeAdapter: JsonAdapter<TopicsCacheType> =
            moshi.adapter<TopicsCacheType>(TopicsCacheType::class.java, emptySet(), "cacheType")

    /**
     * Volatile so one thread's lookup is visible to others; a race only repeats the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigMireNor>? = null

    override fun fromJson(reader: JsonReader): ConfigMireNor {
        // These placeholders reach the constructor only for fields whose mask bit stays set, where
        // defaults replace them.
        var enabled: Boolean = false
        var shouldRecordObservation: Boolean = false
        var sessionLifetime: Long = 0L
        var cacheType: TopicsCacheType? = null
        // A cleared bit marks a property read from JSON; set bits get the constructor's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                    // Example: JSON with only enabled clears bit 0, leaving mask -2, so the other
                    // three fields take their defaults.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    shouldRecordObservation = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shouldRecordObservation", "shouldRecordObservation",
                            reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    sessionLifetime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sessionLifetime", "sessionLifetime", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    cacheType = topicsCacheTypeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cacheType", "cacheType", reader)
                    mask = mask and 0x8.inv()
                }

                -1 -> {
                    // Unknown names and their values are skipped without failing or touching the
                    // mask.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xf.inv() is -16, the mask with all four low bits cleared, meaning every field was
        // present.
        if (mask == 0xf.inv()) {
            return ConfigMireNor(
                    enabled = enabled,
                    shouldRecordObservation = shouldRecordObservation,
                    sessionLifetime = sessionLifetime,
                    cacheType = cacheType as TopicsCacheType
            )
        }
        val localConstructor: Constructor<ConfigMireNor> = this.constructorRef
                ?: ConfigMireNor::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        TopicsCacheType::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each set bit tells the constructor to use that position's declared default; the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(enabled, shouldRecordObservation, sessionLifetime, cacheType,
                mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ConfigMireNor?) {
        // Nullable writes need the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("shouldRecordObservation")
        booleanAdapter.toJson(writer, value.shouldRecordObservation)
        writer.name("sessionLifetime")
        longAdapter.toJson(writer, value.getSessionLifetime())
        writer.name("cacheType")
        topicsCacheTypeAdapter.toJson(writer, value.getCacheType())
        writer.endObject()
    }

    override fun toString(): String = buildString(28+12) {
            append("GeneratedJsonAdapter(").append("ConfigMireNor").append(')') }
}
