/*
 * Chooses sign-up, verification, profile, repermissioning and preferences URLs from two inputs:
 * buildType picks production or staging hosts, and flavorApp switches preferences and sign-out to
 * a separate host family for one flavor. Every URL is a getter recomputed on each read from the
 * constants in AuthenticationUrlsKt.
 */
package com.wd.mobile.core.domain.authUrls

/**
 * Comparisons are exact and case-sensitive, so any buildType other than "prod", for example
 * "debug" or "Prod", yields the staging URLs.
 */
data class AuthenticationUrls(
    val flavorApp: String,
    val buildType: String,
) {
    private val isTimesRadio
        get() = flavorApp == TIMES_PREFIX

    val emailVerificationUrl
        get() =
            if (buildType == PROD_PREFIX) {
                "https://join.broadcaster.example/verification"
            } else {
                "https://join.staging.broadcaster.example/verification"
            }

    val preferencesUrl
        get() =
            if (buildType == PROD_PREFIX) {
                // For flavorApp "timesradio" in prod this gives the /login URL; any other flavor
                // gets the broadcaster preferences root.
                if (isTimesRadio) "https://mypreferences.newspaper.example/login" else "https://mypreferences.broadcaster.example"
            } else {
                if (isTimesRadio) "https://mypreferences.staging-newspaper.example/login" else "https://mypreferences.staging.broadcaster.example"
            }

    val profilePageUrl
        get() =
            if (buildType == PROD_PREFIX) {
                "https://join.broadcaster.example/profile"
            } else {
                "https://join.staging.broadcaster.example/profile"
            }

    val repermissioningPageUrl
        get() =
            if (buildType == PROD_PREFIX) {
                "https://join.broadcaster.example/productregservice/product/News_Broadcasting"
            } else {
                "https://join.staging.broadcaster.example/productregservice/product/News_Broadcasting"
            }

    val userSignOutUrl
        get() =
            if (buildType == PROD_PREFIX) {
                // Mirrors preferencesUrl with the same host choice, but uses the /logout path.
                if (isTimesRadio) "https://mypreferences.newspaper.example/logout" else "https://mypreferences.broadcaster.example/logout"
            } else {
                if (isTimesRadio) "https://mypreferences.staging-newspaper.example/logout" else "https://mypreferences.staging.broadcaster.example/logout"
            }
}
