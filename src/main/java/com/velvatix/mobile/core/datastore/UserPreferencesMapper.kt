/*
 * Maps stored UserSettings into the UserData model. Most fields are copied as they are, and the
 * stream-quality and email-verification enums are translated, with fallbacks for unlisted values.
 */
package com.velvatix.mobile.core.datastore

import com.velvatix.mobile.core.model.data.user.StreamQuality
import user.account.UserData

fun UserSettings.toUserPreferencesModel(isLowBandwidth: Boolean) =
    UserData(
        userCpn = userCpn,
        selectedStationId = liveStationId,
        defaultStationId = defaultStationId,
        streamQuality = when (streamQuality) {
            // Only an explicit HIGH or MOBILE choice is kept. Any other stored value falls back on
            // the bandwidth flag, so isLowBandwidth = true gives MOBILE and false gives HIGH.
            StreamQualityProto.HIGH -> StreamQuality.HIGH
            StreamQualityProto.MOBILE -> StreamQuality.MOBILE
            else -> if (isLowBandwidth) StreamQuality.MOBILE else StreamQuality.HIGH
        },
        appLaunches = appLaunchesCounter,
        lastReviewPromptEpoch = lastReviewPromptEpoch,
        locationPrompted = locationPermission,
        notificationPrompted = notificationPermission,
        emailCreatedDate = emailCreatedTime,
        emailVerificationStatus = when (emailVerificationStatus) {
            // Any status other than VERIFIED or PENDING, including unrecognized or default values,
            // becomes NOT_VERIFIED.
            EmailVerificationStatusProto.VERIFIED -> com.velvatix.mobile.core.model.data.user.EmailVerificationStatus.VERIFIED
            EmailVerificationStatusProto.PENDING -> com.velvatix.mobile.core.model.data.user.EmailVerificationStatus.PENDING
            else -> com.velvatix.mobile.core.model.data.user.EmailVerificationStatus.NOT_VERIFIED
        },
    )
