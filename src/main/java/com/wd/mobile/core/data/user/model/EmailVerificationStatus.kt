/*
 * Names that the mapper compares with the upper-cased status string from verification DTOs.
 */
package com.wd.mobile.core.data.user.model

internal enum class EmailVerificationStatus {
    PENDING,
    NOT_VERIFIED,
    VERIFIED,
}
