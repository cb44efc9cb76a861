/*
 * Builds page URLs by joining a base URL and a page segment, with no separator added between them.
 * Profile, product and email-verification pages use the auth base; sign-out and preferences use
 * the preferences base.
 */
package app.auth

/**
 * Each getter rebuilds its string on every read. A base ending in "/" plus segment "profile" gives
 * base/profile, while a base without the slash gives baseprofile.
 */
data class AuthenticationUrls(private val authBaseUrl: String, private val preferencesBaseUrl: String, private val profilePageSegment: String, private val productPageSegment: String, private val emailVerificationPageSegment: String, private val userSignOutSegment: String, private val preferencesSegment: String) { val profileUrl: String get() = "$authBaseUrl$profilePageSegment"; val productUrl: String get() = "$authBaseUrl$productPageSegment"; val emailVerificationUrl: String get() = "$authBaseUrl$emailVerificationPageSegment"; val userSignOutUrl: String get() = "$preferencesBaseUrl$userSignOutSegment"; val preferencesUrl: String get() = "$preferencesBaseUrl$preferencesSegment" }
