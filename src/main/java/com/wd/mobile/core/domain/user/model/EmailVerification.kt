/*
 * Describes an email address's verification outcome as one of four cases, where each case carries
 * only the status and timestamps that apply to it.
 */
package com.wd.mobile.core.domain.user.model

import com.wd.mobile.core.data.user.model.EmailVerificationStatus
import java.time.ZonedDateTime

sealed class EmailVerification {
    data class Verified(
        val status: EmailVerificationStatus,
        val createdTime: ZonedDateTime,
        val verifiedTime: ZonedDateTime,
    ) : EmailVerification()

    data class NotVerified(
        val status: EmailVerificationStatus,
        val createdTime: ZonedDateTime,
    ) : EmailVerification()

    data class Pending(
        val status: EmailVerificationStatus,
    ) : EmailVerification()

    /**
     * The only case with no status or timestamps at all.
     */
    data object Unknown : EmailVerification()
}
