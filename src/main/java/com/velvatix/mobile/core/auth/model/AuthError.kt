/*
 * Sign-in error values; as the interface is sealed, a when over AuthError covers Network and Local
 * exhaustively, and Network.UNKNOWN and Local.UNKNOWN are distinct values.
 */
package com.velvatix.mobile.core.auth.model

import data.result.ApiError

/**
 * Authentication outcomes, kept apart from DataError: Network for the sign-in and profile
 * calls, Local for the stored credentials.
 */
sealed interface AuthError : ApiError {
    enum class Network : AuthError {
        SERVER_ERROR,
        FORBIDDEN,
        NOT_FOUND,
        UNKNOWN,
        INVALID_USER_NAME,
        EMAIL_VERIFICATION_ERROR,
        USER_CANCELLED,
        NO_BROWSER,
    }

    enum class Local : AuthError {
        NO_CREDENTIALS_FOUND,
        UNKNOWN,
    }
}
