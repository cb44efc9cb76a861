package com.velvatix.mobile.core.datastore

import com.velvatix.mobile.core.model.data.user.StreamQuality
import user.account.UserData

fun UserPreferences.toUserPreferencesModel(isLowBandwidth: Boolean) =
    UserData(
        userCpn = userCpn,
        liveStationId = liveStationId,
        defaultStationId = defaultStationId,
        streamQuality = when (streamQuality) {
            // Only an explicit HIGH or MOBILE choice is kept; any other stored value becomes
            // MOBILE on low bandwidth, otherwise HIGH.
            StreamQualityProto.HIGH -> StreamQuality.HIGH
            StreamQualityProto.MOBILE -> StreamQuality.MOBILE
            else -> if (isLowBandwidth) StreamQuality.MOBILE else StreamQuality.HIGH
        },
        sessionCount = sessionCount,
        emailCreatedTime = emailCreatedTime,
        showIdfaPopUp = showIdfaPopUp,
        showNotificationPopUp = showNotificationPopUp,
        appReviewPromptDisplayDate = appReviewPromptDisplayDate,
        emailVerificationStatus = when (emailVerificationStatus) {
            // Any status other than VERIFIED or PENDING, including unset, maps to NOT_VERIFIED.
            EmailVerificationStatusProto.VERIFIED -> com.velvatix.mobile.core.model.data.user.EmailVerificationStatus.VERIFIED
            EmailVerificationStatusProto.PENDING -> com.velvatix.mobile.core.model.data.user.EmailVerificationStatus.PENDING
            else -> com.velvatix.mobile.core.model.data.user.EmailVerificationStatus.NOT_VERIFIED
        },
    )
