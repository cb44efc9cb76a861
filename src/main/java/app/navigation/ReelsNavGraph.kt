/*
 * Registers a nested navigation graph for the reels player whose only destination, also its start,
 * is a fragment destination keyed by the serializable ReelsRoute type and showing
 * ReelsViewerFragment. configure builds the deep-link base from three string resources through the
 * application context, then the companion extension attaches the destination with a deep link that
 * carries brandId and reelId as path segments.
 */
package app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navigation
import app.buildconfig2.AppResources
import com.velvatix.mobile.ui.reelsviewer.ReelsViewerFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.reflect.KType
import navigation2.Configurator
import navigation2.NavigationDestination

class ReelsNavGraph @Inject constructor(
    @ApplicationContext private val context: Context
) : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        // Deep link base: the format string filled with its two parts
        val url = context.getString(
            AppResources.string.deep_link_format,
            context.getString(AppResources.string.deep_link_scheme),
            context.getString(AppResources.string.deep_link_host),
        )

        // The start destination is a ReelsRoute with all defaults, so both ids are empty strings
        // and reordering is off.
        navigation<NavigationDestination.ReelsPlayerGraph>(
            startDestination = ReelsRoute(),
        ) {
            addReelsDestination(url)
        }
    }

    companion object {
        private fun NavGraphBuilder.addReelsDestination(url: String) {
            val provider = provider
            val navigator = provider.getNavigator(FragmentNavigator::class.java)
            val route = ReelsRoute::class
            // The map is empty, so no custom NavType is registered and ReelsRoute's String and
            // Boolean properties use the built-in argument types.
            val typeMap = emptyMap<KType, NavType<*>>()
            val fragmentClass = ReelsViewerFragment::class
            val dest = FragmentNavigatorDestinationBuilder(
                navigator,
                route,
                typeMap,
                fragmentClass,
            )
            // The placeholders match ReelsRoute's property names, so the two path segments fill
            // brandId and reelId; needReordering is absent from the link and keeps its default
            // false.
            dest.deepLink("$url/{brandId}/{reelId}")
            destination(dest)
        }
    }
}
