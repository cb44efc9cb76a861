/*
 * Raw verification fields. The times are nullable and are parsed later as ISO local date-time
 * text.
 */
package com.wd.mobile.core.data.user.model

internal data class EmailVerificationDto(
    val verificationStatus: String,
    val verifiedTime: String?,
    val createdTime: String?,
)
