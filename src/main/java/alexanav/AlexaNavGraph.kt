/*
 * Adds the Alexa linking fragment to the main navigation graph as the destination for the
 * AlexaRoute type.
 */
package alexanav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import app.settings.nav.AlexaRoute
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment
import javax.inject.Inject
import navigation2.Configurator

/**
 * The Alexa linking screen at the top of the main graph, for navigation from outside the settings graph (which holds
 * its own entry for the same route with the settings deep links).
 */
class AlexaNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder) {
        // The destination is keyed by the route class itself, so navigating with an AlexaRoute
        // value opens this fragment.
        builder.fragment<AlexaLinkingFragment, AlexaRoute>()
    }
}
