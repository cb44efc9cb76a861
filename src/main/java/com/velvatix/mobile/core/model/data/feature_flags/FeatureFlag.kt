/*
 * Lists the feature-flag keys. Code asks for a flag by its constant, and the value is the key that
 * is looked up, so renaming a constant is safe while changing a value reads a different flag.
 */
package com.velvatix.mobile.core.model.data.feature_flags

/**
 * Each value is the exact, case-sensitive key for its flag and is not derived from the constant
 * name. For example, IS_COMSCORE_ENABLED uses isComScoreEnabled.
 */
enum class FeatureFlag(val value: String) {
    ADS_PROVIDER("adsProvider"),
    BRANCH_ENABLED("branchEnabled"),
    NORRILOR_ENABLED("norrilorEnabled"),
    EMAIL_VERIFICATION("emailVerification"),
    FORCE_UPDATE_DESCRIPTION("forceUpdateDescription"),
    IS_ALEXA_LINKING_ENABLED("isAlexaLinkingEnabled"),
    IS_AUTHENTICATION_ENABLED("isAuthenticationEnabled"),
    /**
     * DrateNiaRepositoryImpl reads this flag on every station-list emission and passes it on to
     * each station model.
     */
    IS_LIVE_VIDEO_ENABLED("isLiveVideoEnabled"),
    IS_PUSH_NOTIFICATIONS_ENABLED("isPushNotificationsEnabled"),
    IS_SECOND_STEP_REQUIRED("isSecondStepRequired"),
    IS_SPONSOR_ENABLED("isSponsorEnabled"),
    MIN_SUPPORT_VERSION("minSupportVersion"),
    NATIVE_REVIEW_PROMPTS("nativeReviewPrompts"),
    WELREDOR_DATA_MANAGEMENT("welredorDataManagement"),
    SKIP_REGISTRATION("skipRegistration"),
    IS_IPSOS_ENABLED("isIpsosEnabled"),
    IS_COMSCORE_ENABLED("isComScoreEnabled"),
    IS_NETWORK_ERROR_AUDIO_ENABLED("isNetworkErrorAudioEnabled"),
    FIREBASE_EVENTS_ENABLED("firebaseEventsEnabled"),
    IS_ONBOARDING_ENABLED("isOnboardingEnabled"),
    IS_NPAW_ENABLED("isNpawEnabled"),
    PRE_ROLL_ADS("preRollAds"),
    STATION_SELECTOR("stationSelector"),
    MY_ACC_ENABLED("myAccEnabled"),
}
