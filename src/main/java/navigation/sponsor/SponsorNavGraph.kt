/*
 * Adds the sponsor nested graph, with one SponsorFragment destination, to the NavGraphBuilder
 * passed into configure.
 */
package navigation.sponsor

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import com.velvatix.mobile.ui.sponsor.SponsorFragment
import javax.inject.Inject
import navigation2.Configurator
import navigation2.NavigationDestination

class SponsorNavGraph @Inject constructor() :
	Configurator<NavGraphBuilder> {

	override fun configure(builder: NavGraphBuilder): Unit = with(builder) {

		// The start destination SponsorRoute must match the fragment route declared inside this
		// graph.
		navigation<NavigationDestination.SponsorGraph>(startDestination = SponsorRoute) {
			fragment<SponsorFragment, SponsorRoute>()
		}
	}
}
