/*
 * Defines a closed set of authentication actions, so a `when` over AuthAction must handle every
 * case. Some variants carry data: an AuthError, session cookies and page URLs.
 */
package com.velvatix.mobile.auth.presentation

import com.velvatix.mobile.core.auth.model.AuthError

sealed interface AuthAction {
    data object Skip : AuthAction

    data class Loading(
        val isSponsorEnabled: Boolean,
        val shouldAnimate: Boolean = true,
    ) : AuthAction

    data class Error(val error: AuthError) : AuthAction

    data object Authorize : AuthAction

    /**
     * Unlike Step2, both the cookie and the URL may be null here, so handlers must cope with their
     * absence.
     */
    data class EmailVerification(
        val cookie: String?,
        val emailVerificationPageURL: String?,
    ) : AuthAction

    data object Logout : AuthAction

    data class Step2(
        val cookie: String,
        val profilePageURL: String
    ) : AuthAction
}
