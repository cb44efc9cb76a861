/*
 * Registers one fragment destination: StationPickerDestination opens StationPickerFragment, with
 * no arguments and no deep links.
 */
package stationpickernav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.velvatix.mobile.station_picker.StationPickerFragment
import javax.inject.Inject
import navigation2.Configurator
import stationpicker.StationPickerDestination

/** The station picker prompt shown after login (StationPickerDestination); the settings copy lives in the settings graph. */
class StationPickerNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder) {
        // The route type parameter ties this destination to the data object, so navigating with
        // that object lands here.
        builder.fragment<StationPickerFragment, StationPickerDestination>()
    }
}
