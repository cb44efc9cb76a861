/*
 * Tells whether at least 24 whole hours have passed since a given time, measured against the
 * current clock.
 */
package com.wd.mobile.core.domain.common

import java.time.Duration
import java.time.ZonedDateTime

import javax.inject.Inject

class IsOver24HoursUseCase
    @Inject
    constructor() {
        operator fun invoke(emailCreatedDateTime: ZonedDateTime): Boolean {
            return try {
                val emailCreatedDateTimeNow = ZonedDateTime.now()
                val duration = Duration.between(emailCreatedDateTime, emailCreatedDateTimeNow)
                // toHours truncates, so 23h59m gives 23 and returns false; a future time gives a
                // negative count and also returns false.
                duration.toHours() >= 24
            } catch (e: Exception) {
                false
            }
        }
    }
