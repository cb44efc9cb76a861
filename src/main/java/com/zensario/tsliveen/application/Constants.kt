/*
 * Holds app-wide compile-time constants: extra and bundle keys, action-type identifiers, in-app
 * messaging trigger keys and values, a float fraction and a duration.
 */
package com.zensario.tsliveen.application

object Constants {

    const val MINIBAR_OPENED_GUIDELINE_VALUE = 0.92f

    const val DEEPLINK_EXTRA_URI_NOT_LOGGED_IN = "deeplinkExtraUriNotLoggedIn"
    const val DEEP_LINK_PATH_SIGN_IN = "deepLinkPathSignIn"
    const val MAIN_ACTIVITY_SCREEN_TARGET = "mainActivityScreenTarget"
    const val MAIN_ACTIVITY_MESSAGE_OVERLAY = "mainActivityMessageOverlay"
    /**
     * The stored string differs from the constant's name, so code matching this key must use the
     * constant or the exact value.
     */
    const val MAIN_ACTIVITY_LISTEN_LIVE = "mainActivityEvvaNor"

    const val SS_SHOW_TITLE = "SS_SHOW_TITLE"

    const val SS_STATION_ID = "SS_STATION_ID"

    const val KEY_PROFILE_URL = "KEY_PROFILE_URL"
    const val KEY_COOKIE = "KEY_COOKIE"

    const val SETTINGS_SIGN_UP = "settingsSignUp"

    /**
     * Declared as a Long literal (500L) rather than an Int.
     */
    const val PODCASTS_TRANSITION_DURATION = 500L
    const val ACCOUNT_DELETION_COMPLETE = "accountDeletionComplete"

    const val ACTION_TYPE_LANDING_SIGN_UP_ACTION = "landingSignUpAction"
    const val ACTION_TYPE_LANDING_SIGN_IN_ACTION = "landingSignInAction"
    const val ACTION_TYPE_LANDING_SKIP_ACTION = "landingSkipAction"

    const val MESSAGE_SCREEN_ID = "screenId"

    /**
     * As const vals these strings are inlined at each use site at compile time, so changing a
     * value needs every user recompiled.
     */
    const val IN_APP_MESSAGING_TRIGGER_KEY = "onboarding"
    const val IN_APP_MESSAGING_TRIGGER_VALUE = "enabled"
    const val ALEXA_LINKED_TRIGGER_KEY = "alexaLinked"
    const val BRANCH_USED = "branch_used"

    const val TEALIUM_UUID = "uuid"
    const val BCOV_VIDEO = "bcovVideo"
    const val BCOV_VIDEO_ANALYTICS = "bcovVideoAnalytics"
}
