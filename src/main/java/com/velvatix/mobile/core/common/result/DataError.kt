/*
 * Repository error values: Network for failed remote calls, Local for storage.
 */
package com.velvatix.mobile.core.common.result

import data.result.ApiError

/**
 * Sealed, so a `when` over DataError can cover Network and Local exhaustively.
 */
sealed interface DataError : ApiError {
    /**
     * ReelsRepositoryImpl maps HTTP 403, 404 and 500 to these values, and any other failure
     * becomes UNKNOWN.
     */
    enum class Network : DataError {
        REQUEST_TIMEOUT,
        SERVER_ERROR,
        FORBIDDEN,
        NOT_FOUND,
        UNKNOWN,
    }

    enum class Local : DataError {
        IO,
    }
}
