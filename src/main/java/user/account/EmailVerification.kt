/*
 * A closed set of email verification states, each holding the timestamps it needs: creation time
 * for NotVerified, creation and verification times for Verified, and none for Pending or Unknown.
 */
package user.account

import com.velvatix.mobile.core.model.data.user.EmailVerificationStatus
import java.time.ZonedDateTime

sealed class EmailVerification{

    data class NotVerified(val status: EmailVerificationStatus , val createdTime: ZonedDateTime): EmailVerification()

    data class Pending(val status: EmailVerificationStatus): EmailVerification()

    data object Unknown: EmailVerification()

    data class Verified(val status: EmailVerificationStatus , val createdTime: ZonedDateTime, val verifiedTime: ZonedDateTime): EmailVerification()
}
