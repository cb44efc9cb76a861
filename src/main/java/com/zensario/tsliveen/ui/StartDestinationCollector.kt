/*
 * Waits for the splash state to leave loading, then sets up navigation from the chosen start
 * destination and lets the splash screen close. A landing state also stores resume-registration
 * and forced-logout flags on the activity's intent.
 */
package com.zensario.tsliveen.ui

import com.zensario.tsliveen.ui.splashscreen.SplashUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class StartDestinationCollector(private val activity: MainActivity, private val scope: CoroutineScope) : FlowCollector<SplashUiState> {
    override suspend fun emit(value: SplashUiState) = with(activity) {
        // Loading emissions do nothing, so collection goes on until a settled state arrives.
        val isLoading = value is SplashUiState.Loading
        if (!isLoading) {
            when (value) {
                is SplashUiState.Landing -> {
                    initNavigation(value.destinationId)
                    intent.putExtra(
                        "shouldResumeRegistration",
                        value.resumeRegistration
                    )
                    intent.putExtra(
                        "forceLogout",
                        value.forceLogOut
                    )
                }
                is SplashUiState.EvvaNor -> initNavigation(value.destinationId)
                is SplashUiState.Sponsor -> initNavigation(value.destinationId)
                else -> Unit
            }
        }
        // Cancelling the given scope stops this collector and anything else running in that scope.
        if (!isLoading) {
            initDestinationListeners()
            // This is set only after the listeners are attached, once a start destination has been
            // chosen.
            readyToDismissSplash = true
            // The start destination is set once, so stop collecting
            scope.cancel()
        }
    }
}
