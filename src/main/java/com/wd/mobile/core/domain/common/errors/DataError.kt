/*
 * Splits data failures into network and local-storage enums under one sealed Error subtype.
 */
package com.wd.mobile.core.domain.common.errors

sealed interface DataError : Error {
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
