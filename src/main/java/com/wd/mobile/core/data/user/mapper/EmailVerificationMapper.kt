/*
 * Turns an email verification DTO into a domain EmailVerification. The status string picks the
 * case by matching it against the enum names. A status that needs timestamps but lacks them, and
 * any unrecognised status, becomes Unknown.
 */
package com.wd.mobile.core.data.user.mapper

import com.wd.mobile.core.data.user.model.EmailVerificationDto
import com.wd.mobile.core.data.user.model.EmailVerificationStatus
import com.wd.mobile.core.domain.user.model.EmailVerification
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

internal class EmailVerificationMapper @Inject constructor() {
    // Falls back to the current time when the date cannot be parsed
    private fun getZonedDateTime(dateString: String) = try {
        // Expects ISO local date-time text with no offset or zone. The parsed time is then placed
        // in the device's default zone.
        LocalDateTime.parse(dateString,
            DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.systemDefault())
    } catch (e: Exception) {
        ZonedDateTime.now()
    }

    /**
     * uppercase() uses the invariant locale, so "verified" and "Verified" both match the VERIFIED
     * name.
     */
    fun mapToDomain(dto: EmailVerificationDto): EmailVerification =
        when (dto.verificationStatus.uppercase()) {
            // Pending carries no timestamps, so any times in the DTO are dropped.
            EmailVerificationStatus.PENDING.name -> {
                EmailVerification.Pending(EmailVerificationStatus.PENDING)
            }

            EmailVerificationStatus.NOT_VERIFIED.name -> {
                if (dto.createdTime != null) {
                    EmailVerification.NotVerified(EmailVerificationStatus.NOT_VERIFIED,
                        getZonedDateTime(dto.createdTime))
                } else EmailVerification.Unknown
            }

            EmailVerificationStatus.VERIFIED.name -> {
                // Both times are required. A verified record missing either one maps to Unknown
                // rather than to a partial Verified.
                if (dto.createdTime != null && dto.verifiedTime != null) {
                    EmailVerification.Verified(EmailVerificationStatus.VERIFIED,
                        getZonedDateTime(dto.createdTime), getZonedDateTime(dto.verifiedTime))
                } else EmailVerification.Unknown
            }

            else -> EmailVerification.Unknown
        }
}
