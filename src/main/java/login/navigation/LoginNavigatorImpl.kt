/*
 * Sends the user to the login screen from anywhere in the activity and discards the whole back
 * stack, so login becomes the only entry.
 */
package login.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

import navigation2.NavigationDestination

@ActivityScoped
internal class LoginNavigatorImpl @Inject constructor(
    private val navController: NavController,
) : LoginActions {
    override fun navigateToLogin(isSignUp: Boolean, isLogout: Boolean, isRegistrationComplete: Boolean) {
        // Making the login graph the start destination means it acts as the root once everything
        // beneath it has been popped.
        navController.graph.setStartDestination(NavigationDestination.LoginGraph)
        navController.navigate(
            LoginRoute(isSignUp = isSignUp, isLogout = isLogout, isRegistrationComplete = isRegistrationComplete),
            navOptions = navOptions { buildNavOptions() },
        )
    }

    // clear the entire graph
    private fun NavOptionsBuilder.buildNavOptions() {
        popUpTo(NavigationDestination.RootGraph) {
            inclusive = true
        }
        // Avoids stacking a second login screen when one is already on top.
        launchSingleTop = true
    }
}
