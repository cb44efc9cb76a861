/*
 * Picker state: loading, or the loaded stations with the button's enabled flag.
 */
package com.velvatix.mobile.station_picker

sealed interface StationPickerState {
    data class Loaded(
        val availableStations: List<SelectableStation>,
        val isButtonEnabled: Boolean
    ) : StationPickerState

    data object Loading : StationPickerState
}
