/*
 * Authentication failure kinds, usable wherever the shared Error type is expected.
 */
package com.wd.mobile.core.domain.common.errors

enum class AuthError : Error {
	SERVER_ERROR,
	FORBIDDEN,
	NOT_FOUND,
	UNKNOWN,
	INVALID_USER_NAME,
	EMAIL_VERIFICATION_ERROR,
	USER_CANCELLED,
	NO_BROWSER,
}
