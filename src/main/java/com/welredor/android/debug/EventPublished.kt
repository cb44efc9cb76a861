/*
 * Holds an event together with the server's response to it as a named, timed item whose
 * description is its view id.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import events.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class EventPublished(
    override val name: String,
    override val time: Date,
    val viewId: String?,
    override val properties: Map<String, Any?>,
    val serverResponse: StatusLabeled,
) : NamedTimedItem {

    override fun describe(): String? = viewId

    companion object {
        /**
         * Copies the event's visitId into viewId and pairs the event with the given response.
         */
        fun fromEvent(event: EventEntity, serverResponse: StatusLabeled) =
            EventPublished(event.name, event.time, event.visitId, event.properties, serverResponse)
    }
}
