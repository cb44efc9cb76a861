/*
 * Reads and writes ActionTypeData as a JSON object with the keys id, params, notifications and
 * trackingEvents, handing each value to an adapter obtained from the Moshi instance. fromJson
 * records in a bit mask which keys it has seen. When all four are present, it calls the primary
 * constructor. Otherwise, it calls the Kotlin synthetic defaults constructor through reflection
 * and caches that constructor in constructorRef, so absent properties get their declared defaults.
 * toJson writes all four names in declaration order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.action.ActionTypeId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class ActionTypeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionTypeData>() {

    /**
     * selectName returns the index of a key in this list (0 to 3), which picks the branch in
     * fromJson, and returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "params",
            "notifications",
            "trackingEvents")

    private val actionIdAdapter: JsonAdapter<ActionTypeId> = moshi.adapter<ActionTypeId>(
            ActionTypeId::class.java,
            emptySet(),
            "id")

    private val nullableParamsAdapter: JsonAdapter<Params?> = moshi.adapter<Params?>(
            Params::class.java,
            emptySet(),
            "params")

    private val nullableMapOfStringInteractiveNotificationAdapter:
            JsonAdapter<Map<String, InteractiveNotification>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            InteractiveNotification::class.java), emptySet(), "notifications")

    private val nullableMapOfStringListOfStringAdapter:
            JsonAdapter<Map<String, List<String>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "trackingEvents")

    /**
     * Volatile so that a constructor looked up by one thread is visible to others; threads that
     * race here may each do the same lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActionTypeData>? = null

    /**
     * The capacity of 36 is the exact length of the result: 21 characters for the prefix, 14 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ActionTypeData").append(')') }

    override fun fromJson(reader: JsonReader): ActionTypeData {
        var id: ActionTypeId? = null
        var params: Params? = null
        var notifications: Map<String, InteractiveNotification>? = null
        var trackingEvents: Map<String, List<String>>? = null
        // Bit i stays set until the key at option index i is read; starting from -1 (all ones),
        // reading id clears bit 0 and reading trackingEvents clears bit 3.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unrecognised key are skipped, so extra
                    // fields do not affect the result.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = actionIdAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit null id is rejected rather than falling back to
                        // ActionTypeId.NONE.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    params = nullableParamsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    notifications = nullableMapOfStringInteractiveNotificationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    trackingEvents = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every key appeared; id is non-null here
        // because branch 0 throws on a null id.
        return if (mask0 == 0xfffffff0.toInt()) {
            ActionTypeData(
                    id as ActionTypeId,
                    params,
                    notifications,
                    trackingEvents)
        } else {
            // Otherwise the Kotlin defaults constructor gives each parameter whose mask bit is
            // still set its declared default. For example, reading only params gives 0xfffffffd,
            // so id becomes ActionTypeId.NONE and both maps stay null.
            val localConstructorRef = this.constructorRef
            // The synthetic constructor takes the four properties, then the Int mask, then a
            // DefaultConstructorMarker, which is passed as null.
            val constructorRef = localConstructorRef ?: ActionTypeData::class.java.getDeclaredConstructor(
                    ActionTypeId::class.java, Params::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            constructorRef.newInstance(
                    id, params, notifications, trackingEvents, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActionTypeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Each property is written under the same name that fromJson selects on.
        writer.beginObject()
        writer.name("id")
        actionIdAdapter.toJson(writer, value.actionId)
        writer.name("params")
        nullableParamsAdapter.toJson(writer, value.params)
        writer.name("notifications")
        nullableMapOfStringInteractiveNotificationAdapter.toJson(writer, value.notifications)
        writer.name("trackingEvents")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value.trackingEvents)
        writer.endObject()
    }
}
