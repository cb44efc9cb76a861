/*
 * Opens and closes the message overlay through the injected NavController. Each show method
 * navigates to a MessageOverlayRoute holding one OverlayType, and the dialog registered for that
 * route receives it. hide pops the back stack only when the overlay is the current destination.
 */
package app.overlay

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import com.velvatix.mobile.ui.errorscreen.OverlayType
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

/**
 * Activity scope gives one instance per activity, which shares that activity's NavController.
 */
@ActivityScoped
class OverlayNavigator @Inject constructor(
    private val navController: NavController
) : MessageOverlayActions {

    override fun showNotRegisteredWithSocialProviderError() {
        navController.navigate(MessageOverlayRoute(OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER))
    }

    override fun showAlexaError() {
        navController.navigate(MessageOverlayRoute(OverlayType.ALEXA_ERROR))
    }

    /**
     * IDFA is also the route's default type, so this matches a route built with no argument.
     */
    override fun showIdfaError() {
        navController.navigate(MessageOverlayRoute(OverlayType.IDFA))
    }

    override fun showEmailVerificationError() {
        navController.navigate(MessageOverlayRoute(OverlayType.EMAIL_VERIFICATION_ERROR))
    }

    override fun showAlexaAppMissingError() {
        navController.navigate(MessageOverlayRoute(OverlayType.ALEXA_APP_MISSING_ERROR))
    }

    override fun showRegistrationError() {
        navController.navigate(MessageOverlayRoute(OverlayType.REGISTRATION_ERROR))
    }

    override fun showAccountDeletionError() {
        navController.navigate(MessageOverlayRoute(OverlayType.ACCOUNT_DELETION))
    }

    override fun showRegistrationCompleteError() {
        navController.navigate(MessageOverlayRoute(OverlayType.REGISTRATION_COMPLETE_ERROR))
    }

    override fun hide() {
        // Without this check, hide would pop whatever screen is current, even when no overlay is
        // showing.
        if (navController.currentDestination?.hasRoute(MessageOverlayRoute::class) == true) {
            navController.popBackStack()
        }
    }
}
