/*
 * Registers a nested graph keyed by NavigationDestination.ScheduleGraph whose one destination,
 * ScheduleRoute, opens ScheduleFragment. The deep links are built from string resources each time
 * configure runs, using the application context injected at construction.
 */
package schedulenav

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import app.buildconfig2.AppResources
import com.velvatix.mobile.R
import com.velvatix.mobile.ui.schedule.ScheduleFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.Serializable
import navigation2.Configurator
import navigation2.NavigationDestination

/** The schedule screen, the start of the schedule graph. */
@Serializable
data object ScheduleRoute

/**
 * Builds the schedule graph. The screen opens from a deep link under either host, with or without a station slug as
 * the segment after the schedule path; ScheduleFragment reads the slug from the deep-link intent navigation hands it.
 */
class ScheduleNavGraph @Inject constructor(
    @ApplicationContext private val context: Context,
) : Configurator<NavGraphBuilder> {

    override fun configure(builder: NavGraphBuilder) {
        val schedulePath = context.getString(R.string.schedule_deep_link_path)
        // Both prefixes use the same format pattern and path, one per host; the pattern receives
        // the host first, then the path.
        val prefixes = listOf(
            context.getString(AppResources.string.deep_link_pattern, context.getString(AppResources.string.deep_link_host), schedulePath),
            context.getString(AppResources.string.deep_link_pattern, context.getString(AppResources.string.deep_link_host_alternate), schedulePath),
        )
        builder.navigation<NavigationDestination.ScheduleGraph>(startDestination = ScheduleRoute) {
            fragment<ScheduleFragment, ScheduleRoute> {
                prefixes.forEach { prefix ->
                    deepLink(prefix)
                    // Two patterns per prefix: the bare prefix matches the schedule path itself,
                    // and prefix/.* matches it with any trailing part, such as a slug.
                    deepLink("$prefix/.*")
                }
            }
        }
    }
}
