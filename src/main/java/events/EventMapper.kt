package events

import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event

/**
 * Drops id, userId, segments and welredorId. The time is passed as a DateAdapter string.
 */
fun EventEntity.toEvent(): Event =
    Event(
        name,
        properties,
        DateAdapter.toDateString(time),
        sessionId,
        visitId,
    )
