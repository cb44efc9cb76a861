/*
 * Converts an action object between JSON and ActionTypeData, through methods annotated so that a
 * Moshi instance can register this class as an adapter. Reading makes two passes over the same
 * object: a peeked copy finds "id" first, then the real reader decodes "params" into the Params
 * subtype that id selects, along with "notifications" and "trackingEvents". Writing goes the other
 * way and picks the params adapter from the stored actionId. Both directions share the moshi
 * instance and the adapters built from it.
 */
package com.obleno.interactiveadinternal.internal.model.helper

import com.obleno.interactiveadinternal.action.ActionTypeId
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.BrowseParams
import com.obleno.interactiveadinternal.internal.model.CalendarParams
import com.obleno.interactiveadinternal.internal.model.CallParams
import com.obleno.interactiveadinternal.internal.model.DownloadImageParams
import com.obleno.interactiveadinternal.internal.model.DownloadPassParams
import com.obleno.interactiveadinternal.internal.model.InteractiveNotification
import com.obleno.interactiveadinternal.internal.model.NavigateParams
import com.obleno.interactiveadinternal.internal.model.Params
import com.obleno.interactiveadinternal.internal.model.PermissionParams
import com.obleno.interactiveadinternal.internal.model.PlayMediaFileParams
import com.obleno.interactiveadinternal.internal.model.SendEmailParams
import com.obleno.interactiveadinternal.internal.model.SkipParams
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.io.IOException
import java.util.Locale

class ActionAdapter {
    var moshi: Moshi = Moshi.Builder()
        .add(DataToStringAdapter())
        .build()
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    /**
     * Reads and writes the "notifications" object as a map from string keys to
     * InteractiveNotification.
     */
    private val notificationsAdapter = moshi.adapter<Map<String, InteractiveNotification>>(
        Types.newParameterizedType(Map::class.java, String::class.java, InteractiveNotification::class.java)
    )
    private val trackingEventsAdapter = TrackingEventsAdapter()

    /**
     * selectName returns the index of the matching name in these lists, or -1 for any other name.
     */
    private val idOptions: JsonReader.Options = JsonReader.Options.of("id")
    /**
     * "id" is deliberately absent here, so the second pass skips it through the else branch.
     */
    private val fieldOptions: JsonReader.Options = JsonReader.Options.of("params", "notifications", "trackingEvents")

    @FromJson
    @Throws(IOException::class)
    fun fromJson(reader: JsonReader): ActionTypeData {
        // Lenient mode is set on the caller's reader and stays on after this method returns.
        reader.isLenient = true

        // Prebuffer actionId
        var actionId: ActionTypeId? = null
        // peekJson reads ahead without consuming the real reader. The id is needed before params
        // can be decoded, and the input may list it later, as in {"params":{...},"id":...}. After
        // this pass the real reader still sits at the start of the object.
        val peekReader = reader.peekJson()
        peekReader.beginObject()
        while (peekReader.hasNext()) {
            when (peekReader.selectName(idOptions)) {
                0 -> {
                    // A non-string id is turned into text through its toString before matching.
                    // Both sides are lowercased with the same locale, so an id that differs from
                    // an enum value only in letter case still matches. If "id" occurs twice, the
                    // last occurrence wins.
                    val value = "${peekReader.readJsonValue()}".lowercase(Locale.getDefault())
                    // Text that matches no value gives NONE. If no "id" key exists at all,
                    // actionId stays null.
                    actionId = when {
                        value == ActionTypeId.CALL.value.lowercase(Locale.getDefault()) -> ActionTypeId.CALL
                        value == ActionTypeId.BROWSE.value.lowercase(Locale.getDefault()) -> ActionTypeId.BROWSE
                        value == ActionTypeId.NAVIGATE.value.lowercase(Locale.getDefault()) -> ActionTypeId.NAVIGATE
                        value == ActionTypeId.DOWNLOAD_PASS_FILE.value.lowercase(Locale.getDefault()) -> ActionTypeId.DOWNLOAD_PASS_FILE
                        value == ActionTypeId.DOWNLOAD_IMAGE_FILE.value.lowercase(Locale.getDefault()) -> ActionTypeId.DOWNLOAD_IMAGE_FILE
                        value == ActionTypeId.SEND_EMAIL.value.lowercase(Locale.getDefault()) -> ActionTypeId.SEND_EMAIL
                        value == ActionTypeId.CALENDAR.value.lowercase(Locale.getDefault()) -> ActionTypeId.CALENDAR
                        value == ActionTypeId.SKIP.value.lowercase(Locale.getDefault()) -> ActionTypeId.SKIP
                        value == ActionTypeId.PLAY_MEDIA_FILE.value.lowercase(Locale.getDefault()) -> ActionTypeId.PLAY_MEDIA_FILE
                        value == ActionTypeId.PERMISSION.value.lowercase(Locale.getDefault()) -> ActionTypeId.PERMISSION
                        value == ActionTypeId.IN_APP_NOTIFICATION_DISMISS.value.lowercase(Locale.getDefault()) -> ActionTypeId.IN_APP_NOTIFICATION_DISMISS
                        else -> ActionTypeId.NONE
                    }
                }
                else -> {
                    // Both the name and its value must be skipped so the peeked reader stays on
                    // the next key.
                    peekReader.skipName()
                    peekReader.skipValue()
                }
            }
        }
        peekReader.endObject()

        // Read the remaining fields; the params type depends on the actionId.
        var parsedParams = false
        // Together with parsedParams, these flags record whether each key appeared at all. A key
        // present with JSON null replaces the default with null, while a missing key keeps the
        // default.
        var parsedNotifications = false
        var parsedTrackingEvents = false
        var value: Params? = null
        var notifications: Map<String, InteractiveNotification>? = null
        var trackingEvents: Map<String, List<String>>? = null

        // This pass consumes the real object in the order its keys arrive, using the actionId
        // already found.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> {
                    // Each known id decodes the params object with the adapter for its own
                    // subtype.
                    value = when (actionId) {
                        ActionTypeId.CALL -> {
                            moshi.adapter(CallParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.BROWSE -> {
                            moshi.adapter(BrowseParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.NAVIGATE -> {
                            moshi.adapter(NavigateParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.DOWNLOAD_PASS_FILE -> {
                            moshi.adapter(DownloadPassParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.DOWNLOAD_IMAGE_FILE -> {
                            moshi.adapter(DownloadImageParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.SEND_EMAIL -> {
                            moshi.adapter(SendEmailParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.CALENDAR -> {
                            moshi.adapter(CalendarParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.SKIP -> {
                            moshi.adapter(SkipParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.PLAY_MEDIA_FILE -> {
                            moshi.adapter(PlayMediaFileParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.PERMISSION -> {
                            moshi.adapter(PermissionParams::class.java)
                                .fromJson(reader)
                        }

                        ActionTypeId.IN_APP_NOTIFICATION_DISMISS -> {
                            // No params type is read for this id: the value is skipped and params
                            // becomes null.
                            reader.skipValue()
                            null
                        }

                        ActionTypeId.NONE -> {
                            reader.skipValue()
                            null
                        }

                        // Reached when the object had no "id" key; params are skipped, not
                        // guessed.
                        null -> {
                            reader.skipValue()
                            null
                        }
                    }
                    // This is set even when value is null. For example, {"id":"x","params":{...}}
                    // with an unknown id yields params = null rather than the default params.
                    parsedParams = true
                }

                1 -> {
                    notifications = notificationsAdapter.fromJson(reader)
                    parsedNotifications = true
                }

                2 -> {
                    trackingEvents = trackingEventsAdapter.fromJson(reader)
                    parsedTrackingEvents = true
                }

                else -> {
                    // This branch also drops "id", which the peek pass has already read.
                    reader.skipName() // Ignore unknown names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The no-argument instance supplies the fallback for every absent field, including
        // actionId when no "id" key was present.
        val defaultActionTypeData = ActionTypeData()
        val actionTypeData = defaultActionTypeData.copy(
            actionId = actionId ?: defaultActionTypeData.actionId,
            params = if (parsedParams) value else defaultActionTypeData.params,
            notifications = if (parsedNotifications) notifications else defaultActionTypeData.notifications,
            trackingEvents = if (parsedTrackingEvents) trackingEvents else defaultActionTypeData.trackingEvents,
        )

        return actionTypeData
    }

    @ToJson
    @Throws(IOException::class)
    fun toJson(writer: JsonWriter, data: ActionTypeData?) {
        // A null ActionTypeData is written as JSON null rather than an empty object.
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        // Always write actionId.
        writer.name("id")
        // Writes the enum's value string, which fromJson matches back without regard to case.
        stringAdapter.toJson(writer, data.actionId.value)

        // Use the actionId to decide how the data in this class has to be interpreted.
        writer.name("params")
        // Each branch casts params with as? to the subtype its id implies. A params object of
        // another type becomes null and is passed to the adapter as null.
        when (data.actionId) {
            ActionTypeId.BROWSE -> {
                val castedValue = data.params as? BrowseParams
                moshi.adapter(BrowseParams::class.java).toJson(writer, castedValue)
            }

            ActionTypeId.CALL -> {
                val castedValue = data.params as? CallParams
                moshi.adapter(CallParams::class.java).toJson(writer, castedValue)
            }

            ActionTypeId.NAVIGATE -> {
                val castedValue = data.params as? NavigateParams
                moshi.adapter(NavigateParams::class.java).toJson(writer, castedValue)
            }

            ActionTypeId.DOWNLOAD_PASS_FILE -> {
                val castedValue = data.params as? DownloadPassParams
                moshi.adapter(DownloadPassParams::class.java)
                    .toJson(writer, castedValue)
            }

            ActionTypeId.DOWNLOAD_IMAGE_FILE -> {
                val castedValue = data.params as? DownloadImageParams
                moshi.adapter(DownloadImageParams::class.java)
                    .toJson(writer, castedValue)
            }

            ActionTypeId.SEND_EMAIL -> {
                val castedValue = data.params as? SendEmailParams
                moshi.adapter(SendEmailParams::class.java).toJson(writer, castedValue)
            }

            ActionTypeId.CALENDAR -> {
                val castedValue = data.params as? CalendarParams
                moshi.adapter(CalendarParams::class.java).toJson(writer, castedValue)
            }

            ActionTypeId.SKIP -> {
                val castedValue = data.params as? SkipParams
                moshi.adapter(SkipParams::class.java).toJson(writer, castedValue)
            }

            ActionTypeId.PLAY_MEDIA_FILE -> {
                val castedValue = data.params as? PlayMediaFileParams
                moshi.adapter(PlayMediaFileParams::class.java)
                    .toJson(writer, castedValue)
            }

            ActionTypeId.PERMISSION -> {
                val castedValue = data.params as? PermissionParams
                moshi.adapter(PermissionParams::class.java).toJson(writer, castedValue)
            }

            ActionTypeId.IN_APP_NOTIFICATION_DISMISS -> {
                // These ids use the adapter for the base Params type; on reading, params for them
                // always come back null.
                moshi.adapter(Params::class.java).toJson(writer, data.params)
            }

            ActionTypeId.NONE -> {
                moshi.adapter(Params::class.java).toJson(writer, data.params)
            }
        }

        writer.name("notifications")
        // Uses the adapter built once at construction, not one from the current moshi.
        notificationsAdapter.toJson(writer, data.notifications)

        writer.name("trackingEvents")
        trackingEventsAdapter.toJson(writer, data.trackingEvents)

        writer.endObject()
    }
}
