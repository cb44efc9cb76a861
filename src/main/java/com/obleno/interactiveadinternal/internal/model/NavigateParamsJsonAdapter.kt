/*
 * Reads and writes NavigateParams as a JSON object with six optional, nullable keys. fromJson
 * records in a bit mask which keys appeared; when all six did, it calls the primary constructor,
 * otherwise it passes the mask to the constructor that fills defaults for absent parameters, found
 * by reflection once and cached in constructorRef. toJson always emits all six names.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NavigateParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigateParams>() {
    /**
     * Index order fixes both the branch number in fromJson and the mask bit each key clears,
     * latitude bit 0 through fallBackUri bit 5; the JSON key is spelled fallBackUri, unlike the
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
            "label", "query", "navigationApp", "fallBackUri")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "latitude")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<NavigateParams>? = null

    override fun fromJson(reader: JsonReader): NavigateParams  {
        var latitude: Double? = null
        var longitude: Double? = null
        var label: String? = null
        var query: String? = null
        var navigationApp: String? = null
        var fallBackUri: String? = null
        // All bits start set, meaning every parameter takes its default; reading a key clears its
        // bit even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    latitude = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    longitude = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    label = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    query = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    navigationApp = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    fallBackUri = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is the starting mask with the low six bits cleared, meaning every key was
        // read. Example: JSON with only latitude and longitude leaves 0xfffffffc, whose set bits 2
        // to 5 ask for label, query, navigationApp and fallbackUri to take their defaults.
        if (mask0 == 0xffffffc0.toInt()) {
            return NavigateParams(latitude, longitude, label, query, navigationApp, fallBackUri)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The signature is the six parameter types followed by the mask int and
                // Util.DEFAULT_CONSTRUCTOR_MARKER, matching the extra parameters Kotlin adds to a
                // constructor with default values; newInstance passes null for the marker.
                constructorRef = NavigateParams::class.java.getDeclaredConstructor(
                        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(latitude, longitude, label, query, navigationApp, fallBackUri,
                    mask0, /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Names are written even for null values; whether a null pair remains in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NavigateParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        this.nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("query")
        this.nullableStringAdapter.toJson(writer, value_.query)
        writer.name("navigationApp")
        this.nullableStringAdapter.toJson(writer, value_.navigationApp)
        writer.name("fallBackUri")
        this.nullableStringAdapter.toJson(writer, value_.fallbackUri)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(NavigateParams)")
        }.toString()
    }
}
