/*
 * An immutable record of a user's stored settings, counters and prompt flags. As a data class, it
 * is updated by making a changed copy rather than by changing it in place.
 */
package user.account

import com.velvatix.mobile.core.model.data.user.EmailVerificationStatus
import com.velvatix.mobile.core.model.data.user.StreamQuality

data class UserData(
    val userCpn: String,
    val selectedStationId: String,
    val defaultStationId: String,
    val streamQuality: StreamQuality,
    val appLaunches: Int,
    val lastReviewPromptEpoch: Long,
    val locationPrompted: Boolean,
    val notificationPrompted: Boolean,
    val emailCreatedDate: Long,
    val emailVerificationStatus: EmailVerificationStatus
)
