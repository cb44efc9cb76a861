package com.velvatix.mobile.core.domain.usecase

import java.time.Duration
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Determines whether an email was created at least 24 hours ago.
 */
class EmailAgeUseCase @Inject constructor() {

    operator fun invoke(emailCreatedDateTime: ZonedDateTime): Boolean {
        return try {
            val currentTime = ZonedDateTime.now()
            // toHours truncates, so 23 h 59 m is not old enough. A creation time in the future
            // gives a negative value and returns false.
            val duration = Duration.between(emailCreatedDateTime, currentTime)

            // Return true if email is older than 24 hours
            duration.toHours() >= 24
        } catch (e: Exception) {
            // Any failure counts as not older
            false
        }
    }
}
