/*
 * Converts MethodTypeData to and from JSON for Moshi. Reading takes two passes over the same
 * object: a peeked copy scans only the "id" key to choose a DetectionId, then the real reader
 * decodes "params", "notifications" and "trackingEvents", picking the params class from that id.
 * Keys absent from the input keep the values of a default MethodTypeData, and unknown keys are
 * skipped. Writing emits all four keys in a fixed order and again picks the params adapter from
 * the id.
 */
package com.obleno.interactiveadinternal.internal.model.helper

import com.obleno.interactiveadinternal.loading.DetectionId
import com.obleno.interactiveadinternal.internal.model.InAppNotificationParams
import com.obleno.interactiveadinternal.internal.model.InteractiveNotification
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.obleno.interactiveadinternal.internal.model.Params
import com.obleno.interactiveadinternal.internal.model.ShakeParams
import com.obleno.interactiveadinternal.internal.model.SpeechParams
import com.obleno.interactiveadinternal.internal.model.TapTapParams
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

import java.util.Locale

class MethodAdapter {

    /**
     * Holds the two custom adapters; the per-detection params adapters are looked up from it on
     * each read and write, so those classes are decoded and encoded with these adapters in effect.
     */
    var moshi: Moshi = Moshi.Builder()
        .add(DataToStringAdapter())
        .add(ActionAdapter())
        .build()

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    private val mapAdapter = moshi.adapter<Map<String, InteractiveNotification>>(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, InteractiveNotification::class.java)
    )
    private val trackingEventsAdapter = TrackingEventsAdapter()

    private val idOptions = JsonReader.Options.of("id")
    /**
     * selectName returns the index of the matched name, so the order here must stay params,
     * notifications, trackingEvents to line up with the branches 0, 1 and 2 below.
     */
    private val fieldOptions = JsonReader.Options.of("params", "notifications", "trackingEvents")

    @FromJson
    fun fromJson(reader: JsonReader): MethodTypeData {
        reader.isLenient = true
        var detectionId: DetectionId? = null
        var params: Params? = null
        var notifications: Map<String, InteractiveNotification>? = null
        var trackingEvents: Map<String, List<String>> = mapOf()

        // first we need to peek the reader to get the id
        val peekReader = reader.peekJson()

        peekReader.beginObject()
        while (peekReader.hasNext()) {
            when (peekReader.selectName(idOptions)) {
                // The id is matched ignoring case, so any casing of a DetectionId value selects
                // it; a string matching no value becomes NONE, while an absent id leaves
                // detectionId null.
                0 -> detectionId = when(peekReader.readJsonValue().toString().lowercase(Locale.getDefault())) {
                    DetectionId.SHAKE.value.lowercase(Locale.getDefault()) ->
                        DetectionId.SHAKE
                    DetectionId.SPEECH.value.lowercase(Locale.getDefault()) ->
                        DetectionId.SPEECH
                    DetectionId.IN_APP_NOTIFICATION.value.lowercase(Locale.getDefault()) ->
                        DetectionId.IN_APP_NOTIFICATION
                    DetectionId.TAP_TAP.value.lowercase(Locale.getDefault()) ->
                        DetectionId.TAP_TAP
                    else -> DetectionId.NONE
                }
                else -> {
                    peekReader.skipName()
                    peekReader.skipValue()
                }
            }
        }
        peekReader.endObject()

        // These flags separate a key that is present from one that is absent: a present key sets
        // its field even when the decoded value is null, and an absent one keeps the default.
        var paramsIsSet = false
        var notificationsIsSet = false
        var trackingEventsIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> {
                    paramsIsSet = true
                    // The value is peeked first so it can be tested without being consumed; a JSON
                    // null or an empty string is skipped and leaves params null.
                    val paramsValue = reader.peekJson().readJsonValue()
                    if (paramsValue == null || paramsValue.toString().isEmpty()) {
                        reader.skipValue()
                    } else {
                        params = when(detectionId) {
                            DetectionId.SHAKE -> moshi.adapter(ShakeParams::class.java).fromJson(reader)
                            DetectionId.IN_APP_NOTIFICATION -> moshi.adapter(InAppNotificationParams::class.java).fromJson(reader)
                            DetectionId.NONE -> { reader.skipValue(); null }
                            DetectionId.SPEECH -> moshi.adapter(SpeechParams::class.java).fromJson(reader)
                            DetectionId.TAP_TAP -> moshi.adapter(TapTapParams::class.java).fromJson(reader)
                            null -> { reader.skipValue(); null }
                        }
                    }
                }
                1 -> {
                    notificationsIsSet = true
                    notifications = mapAdapter.fromJson(reader)
                }
                2 -> {
                    trackingEventsIsSet = true
                    trackingEvents = trackingEventsAdapter.fromJson(reader)!!
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fallbacks for absent keys come from a freshly constructed default; a null detectionId
        // means no id key was seen.
        val default = MethodTypeData()
        return default.copy(
            id = detectionId ?: default.id,
            params = if (paramsIsSet) params else default.params,
            notifications = if (notificationsIsSet) notifications else default.notifications,
            trackingEvents = if (trackingEventsIsSet) trackingEvents else default.trackingEvents)
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: MethodTypeData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id.value)
        writer.name("params")
        // The params adapter follows the id; as? turns params of another subtype into null before
        // it reaches that adapter, and NONE writes through the base Params adapter without a cast.
        when (value.id) {
            DetectionId.SHAKE -> moshi.adapter(ShakeParams::class.java).toJson(writer, value.params as? ShakeParams)
            DetectionId.IN_APP_NOTIFICATION -> moshi.adapter(InAppNotificationParams::class.java).toJson(writer, value.params as? InAppNotificationParams)
            DetectionId.NONE -> moshi.adapter(Params::class.java).toJson(writer, value.params)
            DetectionId.SPEECH -> moshi.adapter(SpeechParams::class.java).toJson(writer, value.params as? SpeechParams)
            DetectionId.TAP_TAP -> moshi.adapter(TapTapParams::class.java).toJson(writer, value.params as? TapTapParams)
        }
        writer.name("notifications")
        mapAdapter.toJson(writer, value.notifications)
        writer.name("trackingEvents")
        trackingEventsAdapter.toJson(writer, value.trackingEvents)
        writer.endObject()
    }
}
