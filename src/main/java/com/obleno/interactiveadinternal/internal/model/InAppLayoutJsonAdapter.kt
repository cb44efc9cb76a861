/*
 * Converts InAppLayout to and from a JSON object with seven known keys, using Moshi. fromJson
 * reads the object once and matches each key against options. It decodes each value with the
 * shared string or double adapters and clears one bit of mask0 for every key it sees. The mask
 * then decides which constructor builds the result: the primary one, or a defaults constructor
 * that is cached in constructorRef. toJson always writes all seven keys, in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InAppLayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InAppLayout>() {
    /**
     * The constructor is looked up once and reused on later calls. Volatile makes the cached value
     * visible to other threads. A race can only cause the same lookup to run twice.
     */
    @Volatile
    private var constructorRef: Constructor<InAppLayout>? = null

    /**
     * The key order sets the indexes that selectName returns, so it must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backdropColor", "backdropAlpha",
        "backgroundColor", "borderColor", "borderWidth", "roundCorners", "alpha")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "backdropColor")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(), "backdropAlpha")

    /**
     * borderWidth is the only field decoded with this adapter, so it is the only field that
     * accepts a JSON null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "borderWidth")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("InAppLayout").append(')')
    }

    override fun fromJson(reader: JsonReader): InAppLayout {
        var backdropColor: String? = null
        // These 0.0 values are only placeholders. When the key is absent, its mask bit stays set,
        // and the defaults constructor ignores the placeholder.
        var backdropAlpha: Double? = 0.0
        var backgroundColor: String? = null
        var borderColor: String? = null
        var borderWidth: Double? = null
        var roundCorners: Double? = 0.0
        var alpha: Double? = 0.0
        // Bit i stays 1 while the key at options index i is unread. All 32 bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded twice. The later value wins, and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backdropColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backdropColor",
                        "backdropColor", reader)
                    // This clears bit 0 only. The other branches clear bits 1 to 6 in the same
                    // way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    backdropAlpha = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backdropAlpha",
                        "backdropAlpha", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
                        "backgroundColor", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor",
                        "borderColor", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null here is stored as null and still counts as present, so its bit
                    // is cleared.
                    borderWidth = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    roundCorners = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundCorners",
                        "roundCorners", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    alpha = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha", "alpha",
                        reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // If all seven low bits are cleared, -1 becomes 0xFFFFFF80, which is -128. One missing
        // key, for example alpha, leaves bit 6 set, giving -64, so the else branch runs.
        if (mask0 == -128) {
            // Every field was read, so the primary constructor can be called directly.
            return InAppLayout(
                backdropColor as String,
                backdropAlpha!!,
                backgroundColor as String,
                borderColor as String,
                borderWidth,
                roundCorners!!,
                alpha!!
            )
        } else {
            // Absent fields are filled in by the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InAppLayout> = this.constructorRef
                ?: InAppLayout::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    Double::class.javaObjectType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                backdropColor,
                backdropAlpha,
                backgroundColor,
                borderColor,
                borderWidth,
                roundCorners,
                alpha,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InAppLayout?) {
        if (value == null) {
            // Callers who may pass null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backdropColor")
        stringAdapter.toJson(writer, value.backdropColor)
        writer.name("backdropAlpha")
        doubleAdapter.toJson(writer, value.backdropAlpha)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("borderColor")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("borderWidth")
        nullableDoubleAdapter.toJson(writer, value.borderWidth)
        writer.name("roundCorners")
        doubleAdapter.toJson(writer, value.roundCorners)
        writer.name("alpha")
        doubleAdapter.toJson(writer, value.alpha)
        writer.endObject()
    }
}
