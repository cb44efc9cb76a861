/*
 * Sealed set of splash screen states: loading, or one of three outcomes, each holding a default
 * navigation destination id.
 */
package com.zensario.tsliveen.ui.splashscreen

import com.zensario.tsliveen.R

sealed class SplashUiState {
    data object Loading : SplashUiState()

    /**
     * Only the landing outcome carries extra flags, and both default to false.
     */
    data class Landing(
        val destinationId: Int = R.id.landing_id,
        val resumeRegistration: Boolean = false,
        val forceLogOut: Boolean = false
    ) : SplashUiState()

    data class EvvaNor(
        val destinationId: Int = R.id.listen_live_id
    ) : SplashUiState()

    data class Sponsor(
        val destinationId: Int = R.id.sponsorFragment
    ) : SplashUiState()
}
