/*
 * Holds the cookie fields decoded from the token's cookie claim JSON.
 */
package com.velvatix.mobile.core.auth.model

data class AcsCookie(
    val cookieName: String?,
    val cookieValue: String?,
    val cookieExpiry: String?,
    val cookieMaxAge: Long?,
    val domain: String?
)
