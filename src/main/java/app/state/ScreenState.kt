package app.state

sealed class ScreenState {
    data object Loading : ScreenState()
    data class LoggedOut(
        val isFavouriteStationEnabled: Boolean,
        val isAuthEnabled: Boolean
    ) : ScreenState()
    /**
     * Plain class, not data, so two Flags with equal values are never equal.
     */
    class Flags(
        val flagOne: Boolean,
        val flagTwo: Boolean,
        val flagThree: Boolean,
        val flagFour: Boolean,
        val flagFive: Boolean
    ) : ScreenState()
}
