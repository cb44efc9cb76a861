/*
 * Closed set of authentication screen states, so a when over AuthState can be exhaustive; only
 * EmailVerification, Step2 and Error carry data.
 */
package com.zensario.tsliveen.auth.presentation

import com.wd.mobile.core.domain.common.errors.AuthError

sealed interface AuthState {
    data object Loading : AuthState
    data object Authorize : AuthState
    data object Logout : AuthState
    data object Skip : AuthState
    /**
     * Unlike Step2, both fields may be null, so consumers must handle a missing cookie or URL.
     */
    data class EmailVerification(
        val cookie: String?,
        val emailVerificationPageURL: String?
    ) : AuthState

    data class Step2(
        val cookie: String, val profilePageURL: String
    ) : AuthState

    data class Error(val error: AuthError) : AuthState
}
