/*
 * Registers the message overlay in a navigation graph as a dialog destination, shown by
 * MessageOverlayFragment and keyed by MessageOverlayRoute.
 */
package app.overlay

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import com.velvatix.mobile.ui.errorscreen.MessageOverlayFragment
import javax.inject.Inject
import navigation2.Configurator

internal class MessageOverlayNavGraph @Inject constructor(): Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        dialog<MessageOverlayFragment, MessageOverlayRoute>()
    }
}
