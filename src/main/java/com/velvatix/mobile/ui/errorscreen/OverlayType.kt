/*
 * Lists eight overlay kinds; as Kotlin enum values they are Serializable and can travel in a
 * Bundle.
 */
package com.velvatix.mobile.ui.errorscreen

enum class OverlayType {
    IDFA,
    EMAIL_VERIFICATION_ERROR,
    REGISTRATION_ERROR,
    REGISTRATION_COMPLETE_ERROR,
    ALEXA_ERROR,
    ALEXA_APP_MISSING_ERROR,
    ACCOUNT_DELETION,
    NOT_REGISTERED_WITH_SOCIAL_PROVIDER,
}
