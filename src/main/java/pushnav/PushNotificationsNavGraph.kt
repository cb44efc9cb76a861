/*
 * Adds one fragment destination to the navigation graph, so navigating with PushPermissionRoute
 * opens PushNotificationsPopupFragment.
 */
package pushnav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragment
import javax.inject.Inject
import navigation2.Configurator
import push.permission.PushPermissionRoute

/** The push permission prompt of the start-up sequence; the push settings screen lives in the settings graph. */
class PushNotificationsNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder) {
        // The route is an argument-free data object, so this destination takes no arguments.
        builder.fragment<PushNotificationsPopupFragment, PushPermissionRoute>()
    }
}
