/*
 * Stores one tracking event as a row in the Room event database. The event's string parameters and
 * its top-level parameters are each turned into JSON text with a Moshi adapter built on every
 * call. They are saved beside the event type, the session id and both forms of the event time.
 */
package com.obleno.core.podcast.rad.worker

import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.Ref
import app.rad2.RadEvent
import o2.EventModel

internal class RadEventSaver(
    private val event: RadEvent,
    private val database: RadEventDatabase,
    private val eventType: String,
    private val sessionId: String,
    private val timestamp: Ref.LongRef
) {

    suspend fun save() {
        val eventMapJsonAdapter: JsonAdapter<MutableMap<String, String>> =
            Moshi.Builder().build().adapter(
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    String::class.java
                )
            )

        // For example, params {a=1} is stored as {"a":"1"}.
        val eventJsonString: String = eventMapJsonAdapter.toJson(event.params)

        val topParamsJsonAdapter: JsonAdapter<MutableMap<String, Any>> =
            Moshi.Builder().build().adapter(
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    Any::class.java
                )
            )

        // Values of any type are allowed here, unlike the string-only params map.
        val topParamsJsonString: String = topParamsJsonAdapter.toJson(event.topParams)

        database.radEventDao().insertEvent(
            EventModel(
                eventId = 0,
                eventType = eventType,
                sessionId = sessionId,
                szEventTime = event.szEventTime,
                eventTime = timestamp.element,
                topParams = topParamsJsonString,
                params = eventJsonString,
                lastRetryTimestamp = 0L
            )
        )
    }

}
