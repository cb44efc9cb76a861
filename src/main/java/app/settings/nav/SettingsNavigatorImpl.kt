package app.settings.nav

import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.buildconfig2.AppResources
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import navigation2.NavigationDestination

/**
 * Activity scoped because it holds that activity's NavController.
 */
@ActivityScoped
class SettingsNavigatorImpl @Inject constructor(
    private val navController: NavController
) : SettingsActions {

    /**
     * Sets all four transitions, so leaving settings with back also plays the pop animations.
     */
    private fun NavOptionsBuilder.buildNavOptions() {
        anim { configureNavAnimations() }
    }

    private fun AnimBuilder.configureNavAnimations() {
        enter  = AppResources.anim.nav_enter
        exit   = AppResources.anim.nav_exit
        popEnter = AppResources.anim.nav_pop_enter
        popExit  = AppResources.anim.nav_pop_exit
    }

    override fun navigateToAlexaLinking() {
        navController.navigate(AlexaRoute)
    }

    override fun navigateToPushNotifications() {
        navController.navigate(PushSettingsRoute)
    }

    override fun navigateToStreamQuality() {
        navController.navigate(AudioQualityRoute)
    }

    override fun navigateToStationPicker() {
        navController.navigate(StationPickerSettingsRoute)
    }

    override fun navigateToAccountDeletion() {
        navController.navigate(AccountDeleteRoute)
    }

    override fun navigateToSettings() {
        // Only this entry passes nav options. The sub-screen calls above use the graph's default
        // transitions.
        navController.navigate(NavigationDestination.SettingsGraph, navOptions { buildNavOptions() })
    }
}
