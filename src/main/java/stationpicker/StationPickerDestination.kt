/*
 * A single-instance route object for the station picker screen; it has no arguments.
 */
package stationpicker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

@Serializable
@SerialName("com.velvatix.mobile.station_picker.StationPickerDestination")
data object StationPickerDestination : NavigationDestination
