/*
 * Holds an email verification status, plus verified and created times that may be null.
 */
package com.velvatix.mobile.core.network.model.user.email

data class EmailVerificationDto(
        val verificationStatus: String,
        val verifiedTime: String?,
        val createdTime: String?
)
