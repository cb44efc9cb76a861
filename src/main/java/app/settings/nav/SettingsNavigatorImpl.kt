/*
 * Turns settings actions into NavController navigations, using the typed routes that the settings
 * graph registers. Only openSettings applies custom enter, exit and pop animations; the other
 * actions navigate with the defaults.
 */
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
 * Activity scope shares one instance, and its NavController, across everything injected within the
 * same activity.
 */
@ActivityScoped
class SettingsNavigatorImpl @Inject constructor(
    private val navController: NavController
) : SettingsActions {

    private fun NavOptionsBuilder.buildNavOptions() {
        anim { configureNavAnimations() }
    }

    private fun AnimBuilder.configureNavAnimations() {
        enter  = AppResources.anim.nav_enter
        exit   = AppResources.anim.nav_exit
        popEnter = AppResources.anim.nav_pop_enter
        popExit  = AppResources.anim.nav_pop_exit
    }

    override fun openAlexaSettings() {
        navController.navigate(AlexaRoute)
    }

    override fun openNotificationSettings() {
        navController.navigate(PushSettingsRoute)
    }

    override fun openAudioQualitySettings() {
        navController.navigate(AudioQualityRoute)
    }

    override fun openFavouriteStation() {
        navController.navigate(StationPickerSettingsRoute)
    }

    override fun openAccountDeletion() {
        navController.navigate(AccountDeleteRoute)
    }

    override fun openSettings() {
        // Navigating to the graph lands on its start destination, the main settings screen. The
        // other routes are destinations inside that graph.
        navController.navigate(NavigationDestination.SettingsGraph, navOptions { buildNavOptions() })
    }
}
