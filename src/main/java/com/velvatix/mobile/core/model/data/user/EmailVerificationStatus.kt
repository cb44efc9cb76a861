/*
 * Lists the three e-mail verification states a user's profile can carry.
 */
package com.velvatix.mobile.core.model.data.user

/**
 * Stored e-mail verification state; anything not VERIFIED or PENDING reads as NOT_VERIFIED.
 */
enum class EmailVerificationStatus {
    VERIFIED,
    PENDING,
    NOT_VERIFIED,
}
