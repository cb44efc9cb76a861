/*
 * Registers the four podcast fragment screens as a nested navigation graph keyed by serializable
 * route types, and gives each screen two deep link URI patterns. The configure method builds both
 * pattern strings from string resources once. A local extension function declares the fragments,
 * and it runs inside the nested graph block, so every route sits under PodcastGraph with the
 * discovery screen as the start.
 */
package app.podcasts.nav

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import app.buildconfig2.AppResources
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment
import com.velvatix.mobile.ui.podcasts.PodcastsFragment
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesFragment
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import navigation2.Configurator
import navigation2.NavigationDestination

/**
 * Takes the application context so the deep link patterns are read from app resources rather than
 * from an activity.
 */
class PodcastsNavGraph @Inject constructor(
    @ApplicationContext private val appContext: Context
) : Configurator<NavGraphBuilder> {

    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        // Both patterns use the same format resource, filled with a screen-specific segment first
        // and a shared segment second, so they differ only in that first segment.
        val playerPattern = appContext.getString(AppResources.string.deep_link_pattern, appContext.getString(AppResources.string.deep_link_player_segment), appContext.getString(AppResources.string.deep_link_common_segment))
        val episodesPattern = appContext.getString(AppResources.string.deep_link_pattern, appContext.getString(AppResources.string.deep_link_episodes_segment), appContext.getString(AppResources.string.deep_link_common_segment))

        // Every podcast destination answers both deep link patterns
        fun NavGraphBuilder.buildPodcastRoutes() {
            fragment<PodcastsDiscoveryFragment, PodcastDiscoveryRoute> {
                deepLink<PodcastDiscoveryRoute>(playerPattern)
                deepLink<PodcastDiscoveryRoute>(episodesPattern)
            }
            fragment<PodcastsFragment, PodcastsRoute> {
                deepLink<PodcastsRoute>(playerPattern)
                deepLink<PodcastsRoute>(episodesPattern)
            }
            fragment<PodcastEpisodesFragment, PodcastEpisodesRoute> {
                deepLink<PodcastEpisodesRoute>(playerPattern)
                deepLink<PodcastEpisodesRoute>(episodesPattern)
            }
            fragment<PodcastEpisodeDetailsFragment, PodcastsEpisodesDetailsRoute> {
                deepLink<PodcastsEpisodesDetailsRoute>(playerPattern)
                deepLink<PodcastsEpisodesDetailsRoute>(episodesPattern)
            }
        }


        // Opening the graph itself shows the discovery fragment first; the other routes are
        // reached only by direct navigation or a deep link.
        navigation<NavigationDestination.PodcastGraph>(startDestination = PodcastDiscoveryRoute) {
            buildPodcastRoutes()
        }
    }
}
