/*
 * Immutable pair of authentication settings, auth0Ilc and appId, both non-null strings.
 */
package com.wd.mobile.core.domain.authentication.models

data class AuthConfig(
    val auth0Ilc: String,
    val appId: String,
)
