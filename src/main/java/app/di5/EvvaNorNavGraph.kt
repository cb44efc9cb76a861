/*
 * Registers a nested navigation graph keyed by NavigationDestination.EvvaNorGraph, whose start
 * destination is a fragment destination for EvvaNorRoute that shows EvvaNorFragment. configure
 * reads scheme and host strings from app resources and builds two base URIs from one format
 * string. It hands both to buildDestinations, which attaches four deep links: each base URI alone,
 * and each followed by a stationId path segment.
 */
package app.di5

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.navigation.navigation
import app.buildconfig2.AppResources
import com.velvatix.mobile.ui.evvanor.EvvaNorFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import navigation2.Configurator
import navigation2.NavigationDestination

/**
 * Class for configuring the Listen Live Navigation Graph.
 *  The navigation graph includes the Listen Live Destination which uses a fragment as its UI container.
 *
 */
class EvvaNorNavGraph @Inject constructor(
    @ApplicationContext private val context: Context
) : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        val scheme =  context.getString(AppResources.string.G4)
        val evvaNorScheme =  context.getString(AppResources.string.u)
        val host = context.getString(AppResources.string.N0)
        val evvaNorHost = context.getString(AppResources.string.T0)
        // Both links share format S0 and host T0; only the first argument differs:
        // evvaNorScheme here, host below.
        val uri = context.getString(AppResources.string.S0, evvaNorScheme, scheme, evvaNorHost)
        val amaHttpsUri = context.getString(AppResources.string.S0, host, scheme, evvaNorHost)
        // The start destination is an EvvaNorRoute with stationId left null.
        val startDestination = EvvaNorRoute()

        navigation<NavigationDestination.EvvaNorGraph>(
            startDestination = startDestination,
            typeMap = emptyMap()
        ) {
            // Here this is the nested graph's builder, so the destination is added inside
            // EvvaNorGraph and not to the outer builder.
            buildDestinations(uri, amaHttpsUri, this)
        }
    }

    companion object {
        private fun buildDestinations(
            uri: String,
            amaHttpsUri : String,
            graphBuilder: NavGraphBuilder,
        ) {
            // The FragmentNavigator is looked up in the graph's navigator provider, so it must
            // already be registered there when configure runs.
            FragmentNavigatorDestinationBuilder(
                navigator = graphBuilder.provider[FragmentNavigator::class],
                route = EvvaNorRoute::class,
                typeMap = emptyMap(),
                fragmentClass = EvvaNorFragment::class,
            ).apply {
                deepLink(uri)
                // The {stationId} placeholder matches EvvaNorRoute's stationId property, so a link
                // that ends in a path segment fills that argument, while the bare links leave it
                // null.
                deepLink("$uri/{stationId}")
                deepLink(amaHttpsUri)
                deepLink("$amaHttpsUri/{stationId}")
            }.also(graphBuilder::destination)
        }
    }
}
