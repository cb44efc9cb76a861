/*
 * Immutable snapshot of user settings and counters, built from stored UserPreferences by
 * toUserData.
 */
package com.wd.mobile.core.model

import com.wd.mobile.core.data.user.model.EmailVerificationStatus

data class UserData(
    val userCpn: String,
    val selectedStationId: String,
    val streamQuality: StreamQuality,
    val appLaunches: Int,
    val lastReviewPromptEpoch: Long,
    val locationPrompted: Boolean,
    val notificationPrompted: Boolean,
    val emailCreatedDate: Long,
    val emailVerificationStatus: EmailVerificationStatus
)
