/*
 * Holds an event as a named, timed item with no server response, described by its view id.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import events.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class EventTracked(
    override val name: String,
    override val time: Date,
    val viewId: String?,
    override val properties: Map<String, Any?>,
) : NamedTimedItem {

    override fun describe(): String? = viewId

    companion object {
        /**
         * The event's visitId becomes viewId, which describe() then returns.
         */
        fun fromEvent(event: EventEntity) =
            EventTracked(event.name, event.time, event.visitId, event.properties)
    }
}
