/*
 * Declares podcast navigation keyed by ids: every screen takes its brand id, and the deeper
 * screens add podcast and episode ids.
 */
package app.podcasts.nav

import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** Moves between the podcast screens: brand podcasts, a podcast's episodes and an episode's details. */
interface PodcastNavigator {
    fun navigateBack()

    fun navigateToPodcasts(brandId: String, navOptions: NavOptions? = null)

    /**
     * navOptions and the fragment extras default to null, so callers pass them only when needed.
     */
    fun navigateToPodcastEpisodeDetails(
        brandId: String,
        podcastId: String,
        episodeId: String,
        navOptions: NavOptions? = null,
        fragmentNavigatorExtras: Navigator.Extras? = null,
    )

    fun navigateToPodcastEpisodes(
        brandId: String,
        podcastId: String,
        navOptions: NavOptions? = null,
        fragmentNavigatorExtras: Navigator.Extras? = null,
    )
}
