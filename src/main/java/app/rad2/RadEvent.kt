package app.rad2

import java.util.Date

/**
 * Evento RAD antes de ser gravado no banco.
 */
data class RadEvent(
    val eventTime: Double,
    val szEventTime: String = "",
    val topParams: Map<String, Any>?,
    val params: Map<String, Any>?,
    var triggerTimeStamp: Date? = null,
    var triggerTimestampIso: String? = null,
    var sessionId: String = "",
    var trackingUrl: String = ""
)
