/*
 * Converts MethodTypeData to and from JSON with the keys id, params, notifications and
 * trackingEvents. fromJson reads each present key into a local and clears that key's bit in mask0;
 * id and trackingEvents reject explicit nulls, while params and notifications accept them. If all
 * four keys were read, it calls the constructor directly. Otherwise it hands the locals and the
 * mask to the synthetic default-argument constructor, which is looked up by reflection once and
 * kept in constructorRef, so missing keys take the data class defaults. toJson writes all four
 * keys every time.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.loading.DetectionId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MethodTypeDataJsonAdapter(moshi: Moshi) : JsonAdapter<MethodTypeData>() {
    @Volatile
    private var constructorRef: Constructor<MethodTypeData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "params", "notifications", "trackingEvents")
    private val detectionIdAdapter: JsonAdapter<DetectionId> = moshi.adapter(DetectionId::class.java,
        setOf(), "id")
    private val nullableParamsAdapter: JsonAdapter<Params?> = moshi.adapter(Params::class.java, setOf(),
        "params")
    private val nullableMapOfStringInteractiveNotificationAdapter: JsonAdapter<Map<String,
        InteractiveNotification>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, InteractiveNotification::class.java), setOf(), "notifications")
    /**
     * Built from a nested parameterized type so the reader yields Map<String, List<String>> rather
     * than erased maps and lists.
     */
    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), setOf(),
            "trackingEvents")

    override fun fromJson(reader: JsonReader): MethodTypeData {
        reader.beginObject()
        var id: DetectionId? = null
        var params: Params? = null
        var notifications: Map<String, InteractiveNotification>? = null
        var trackingEvents: Map<String, List<String>>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = detectionIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears bit 1, so the constructor gets null as a
                    // supplied value rather than as a default; for params the two are the same.
                    params = nullableParamsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    notifications = nullableMapOfStringInteractiveNotificationAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    trackingEvents = mapOfStringListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingEvents", "trackingEvents", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was read. Example: input
        // with only id and trackingEvents gives -1 & ~1 & ~8 = -10, so bits 1 and 2 stay set and
        // params and notifications take their defaults on the reflective path.
        if (mask0 == -16) {
            return MethodTypeData(
                id = id as DetectionId,
                params = params,
                notifications = notifications,
                trackingEvents = trackingEvents as Map<String, List<String>>
            )
        }
        val localConstructor: Constructor<MethodTypeData> = constructorRef
            ?: MethodTypeData::class.java.getDeclaredConstructor(
                DetectionId::class.java, Params::class.java, Map::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(id, params, notifications, trackingEvents, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MethodTypeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        detectionIdAdapter.toJson(writer, value.id)
        writer.name("params")
        nullableParamsAdapter.toJson(writer, value.params)
        writer.name("notifications")
        nullableMapOfStringInteractiveNotificationAdapter.toJson(writer, value.notifications)
        writer.name("trackingEvents")
        mapOfStringListOfStringAdapter.toJson(writer, value.trackingEvents)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("MethodTypeData")
        append(')')
    }
}
