/*
 * Converts the stored UserPreferences message into the UserData model. Plain fields are copied
 * straight across, and the two proto enums are translated into model enums, with a fallback for
 * any value that matches no case.
 */
package com.wd.mobile.core.model

import com.wd.mobile.core.data.user.model.EmailVerificationStatus
import com.wd.mobile.core.datastore.EmailVerificationStatusProto
import com.wd.mobile.core.datastore.StreamQualityProto
import com.wd.mobile.core.datastore.UserPreferences

/**
 * The flavor changes the result only when the stored stream quality is neither HIGH nor MOBILE.
 */
fun UserPreferences.toUserData(flavor: String): UserData {
    return UserData(
        userCpn = this.userCpn,
        selectedStationId = this.liveStationId,
        streamQuality = when (this.streamQuality) {
            // Only exact HIGH or MOBILE map directly; any other proto value, such as an
            // unrecognized one, takes the flavor default below.
            StreamQualityProto.HIGH -> StreamQuality.HIGH
            StreamQualityProto.MOBILE -> StreamQuality.MOBILE
            // unset quality defaults to mobile for timesradio, high otherwise
            else -> if (flavor == "timesradio") StreamQuality.MOBILE
                    else StreamQuality.HIGH },
        appLaunches = this.appLaunchesCounter,
        lastReviewPromptEpoch = this.lastReviewPromptEpoch,
        locationPrompted = this.locationPermission,
        notificationPrompted = this.notificationPermission,
        emailCreatedDate = this.emailCreatedTimeEpoch,
        emailVerificationStatus = when (this.emailVerificationStatus) {
            // Any status other than VERIFIED or PENDING falls through to NOT_VERIFIED.
            EmailVerificationStatusProto.VERIFIED -> EmailVerificationStatus.VERIFIED
            EmailVerificationStatusProto.PENDING -> EmailVerificationStatus.PENDING
            else -> EmailVerificationStatus.NOT_VERIFIED
        }
    )
}
