/*
 * Immutable token set with an absolute expiry Date; refresh token and scope are nullable.
 */
package app.auth

import java.util.Date

data class NbCredentials(val idToken: String, val accessToken: String, val type: String, val refreshToken: String?, val expiresAt: Date, val scope: String?)
