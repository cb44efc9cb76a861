/*
 * Registers the login navigation graph under the LoginGraph destination, with one LoginFragment
 * screen whose start is a LoginRoute holding default arguments.
 */
package login.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation

import com.velvatix.mobile.ui.landingscreen.LoginFragment

import javax.inject.Inject

import navigation2.Configurator
import navigation2.NavigationDestination

class LoginNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        navigation<NavigationDestination.LoginGraph>(
            startDestination = LoginRoute(),
            builder = { buildLoginGraph() },
            typeMap = emptyMap(),
        )
    }

    private fun NavGraphBuilder.buildLoginGraph() {
        // No custom argument types are mapped, since LoginRoute holds only Boolean fields.
        fragment<LoginFragment, LoginRoute>(emptyMap())
    }
}
