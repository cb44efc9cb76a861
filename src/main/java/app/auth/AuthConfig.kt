/*
 * Immutable holder of two string settings, auth0Ilc and appId.
 */
package app.auth

data class AuthConfig(val auth0Ilc: String, val appId: String)
