package com.velvatix.mobile.feature.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.navOptions

import app.di5.EvvaNorRoute
import app.overlay.MessageOverlayRoute
import app.services.FeatureFlags
import app.navigation.onboarding.OnboardingDestination
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.onboarding.OnboardingPreferencesDataSource
import com.velvatix.mobile.ui.errorscreen.OverlayType
import storage.SessionStorage
import stationpicker.StationPickerDestination
import navigation2.NavigationDestination
import dispatchers.DispatcherQualifier
import scopes.CoroutineScopeQualifier
import session.UserPreferences

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Decides what screen to navigate to next based on the current application state.
 *
 * When a [NavigationEvent] fires (login completed, onboarding finished, session expired, etc.),
 * this handler inspects persisted state and feature flags like the onboarding state, whether
 * authentication is enabled, and whether the location prompt was already shown -- then
 * routes the user accordingly. It also orchestrates the sequential post-login journey
 * (IDFA prompt -> station picker -> onboarding) that kicks in when the user first
 * navigates to the home screen after login.
 *
 * Injected with the current [SessionStorage], [FeatureFlags], [UserPreferences], and
 * [OnboardingPreferencesDataSource] to evaluate preconditions from local state.
 */
@Instrumented
class NavigationEventHandler @Inject constructor(
    private val sessionStorage: SessionStorage,
    private val featureConfig: FeatureFlags,
    private val userPreferences: UserPreferences,
    private val onboardingPreferencesDataSource: OnboardingPreferencesDataSource,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope,
    @DispatcherQualifier(VelvaTixDispatcher.Main) private val mainDispatcher: CoroutineDispatcher
) {
    private var startPostLoginJob: Job? = null

    /**
     * Dispatches the correct navigation action for [event].
     */
    suspend fun handleEvent(navController: NavController, event: NavigationEvent) {
        when (event) {
            is NavigationEvent.LoginComplete -> {
                // Making the home graph the start destination and popping the login graph
                // inclusively leaves no login entry to go back to.
                navController.graph.setStartDestination(NavigationDestination.EvvaNorGraph)
                navController.navigate(
                    NavigationDestination.EvvaNorGraph,
                    navOptions {
                        popUpTo(NavigationDestination.LoginGraph) { inclusive = true }
                    },
                )
                startPostLoginJourneys(navController)
            }

            is NavigationEvent.PushPermissionComplete -> {
                userPreferences.markNotificationPrompted()
                navController.popBackStack()
            }

            is NavigationEvent.StationPickerComplete -> {
                // After picking a station, onboarding opens if it applies; otherwise the picker is
                // popped.
                if (shouldShowOnboarding()) {
                    navController.navigate(OnboardingDestination)
                } else {
                    navController.popBackStack()
                }
            }

            is NavigationEvent.OnboardingComplete -> {
                navController.navigate(
                    NavigationDestination.EvvaNorGraph,
                    navOptions {
                        launchSingleTop = true
                        // Clears everything above the existing home graph and reuses it rather
                        // than stacking a second copy.
                        popUpTo(NavigationDestination.EvvaNorGraph) { inclusive = false }
                    },
                )
            }

            is NavigationEvent.SessionExpired -> {
                navController.navigate(
                    NavigationDestination.LoginGraph,
                    navOptions {
                        popUpTo(navController.graph.id) { inclusive = true }
                    },
                )
            }

            is NavigationEvent.SponsorComplete -> {
                // The start-up opens the sponsor page over its first screen (home, login, a forced logout's
                // login, a link's screen): completing it returns there.
                if (navController.popBackStack()) return
                // Login is chosen only when the user is signed out and authentication is enabled;
                // otherwise the home graph is used, even for a signed-out user.
                val target = if (!sessionStorage.hasCredentials() &&
                    featureConfig.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED)
                ) {
                    NavigationDestination.LoginGraph
                } else {
                    NavigationDestination.EvvaNorGraph
                }
                // Points the start destination at the chosen graph so back navigation ends there.
                navController.graph.setStartDestination(target)
                navController.navigate(
                    target,
                    navOptions {
                        popUpTo(target) { inclusive = false }
                    },
                )
            }
        }
    }

    /**
     * Returns true if the IDFA / location permission prompt hasn't been shown yet.
     */
    suspend fun shouldShowIdfa(): Boolean {
        // Takes one snapshot of the preferences instead of observing later changes.
        val userPrefs = userPreferences.observeUserData().first()
        return !userPrefs.locationPrompted
    }

    /**
     * Returns true if the post-login journey should show the onboarding flow.
     *
     * Evaluation order:
     * 1. The onboarding feature flag must be enabled.
     * 2. [OnboardingPreferencesDataSource.isOnboardingComplete] must return false (pages left to see).
     * 3. The user must have completed the location prompt (IDFA step).
     * 4. If the station selector is enabled, the user must already have a default station.
     */
    suspend fun shouldShowOnboarding(): Boolean {
        val featureEnabled = featureConfig.isEnabled(FeatureFlag.IS_ONBOARDING_ENABLED)
        val stationSelectorEnabled = featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR)
        val prefs = userPreferences.observeUserData().first()
        val locationPrompted = prefs.locationPrompted
        // Preferences are already read at this point, even when the flag is off.
        if (!featureEnabled) return false
        val onboardingComplete = onboardingPreferencesDataSource.isOnboardingComplete()
        // With the station selector off, this condition always counts as met.
        val hasDefaultStation = prefs.defaultStationId.isNotEmpty() || !stationSelectorEnabled
        return onboardingComplete != true && locationPrompted && hasDefaultStation
    }

    /**
     * Returns true if the station picker should appear to the user.
     *
     * Requires the station selector feature flag, no default station set yet,
     * and that the location prompt has already been shown.
     */
    suspend fun shouldShowStationPicker(): Boolean {
        val featureEnabled = featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR)
        val prefs = userPreferences.observeUserData().first()
        val defaultStationId = prefs.defaultStationId
        val locationPrompted = prefs.locationPrompted
        // An empty id means no default station has been chosen.
        return featureEnabled && defaultStationId.isEmpty() && locationPrompted
    }

    /**
     * Waits until the home screen is reached, then shows the IDFA prompt, the station
     * picker and the onboarding flow as needed, and stops listening afterwards.
     */
    fun startPostLoginJourneys(navController: NavController) {
        // Launched in the external scope so it outlives the caller, and on the main dispatcher
        // because NavController must be driven from the main thread.
        startPostLoginJob = externalScope.launch(mainDispatcher) {
            // collectLatest cancels the running block when a new back stack entry arrives. Each
            // navigate below emits one, so the rest of a pass can be cut short and rerun once the
            // home screen is on top again.
            navController.currentBackStackEntryFlow.collectLatest { entry ->
                val isHomeScreen = entry.destination.hasRoute<EvvaNorRoute>()
                if (!isHomeScreen) {
                    return@collectLatest
                }
                if (shouldShowIdfa()) {
                    // A new back stack entry during this 90 ms pause cancels the pass before the
                    // overlay opens.
                    delay(90)
                    navController.navigate(MessageOverlayRoute(OverlayType.IDFA))
                }
                if (shouldShowStationPicker()) {
                    navController.navigate(StationPickerDestination)
                }
                if (shouldShowOnboarding()) {
                    navController.navigate(OnboardingDestination)
                }
                // Cancels the launched collector after one full pass on the home screen, so the
                // journey runs at most once per call. Entries that are not the home screen return
                // early and keep it listening.
                this.cancel()
            }
        }
    }
}
