/*
 * Reads ISO local date-times, which have no offset, as times in the device's default zone and
 * falls back to the current time when parsing fails.
 */
package com.velvatix.mobile.core.auth

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class IsoDateTimeParser @Inject constructor() {
    fun parse(isoDateTime: String): ZonedDateTime = try {
        LocalDateTime.parse(isoDateTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .atZone(ZoneId.systemDefault())
    } catch (e: Exception) {
        ZonedDateTime.now()
    }
}
