/*
 * Models a screen as loading, as logged out with two feature switches, or as five display flags.
 */
package app.state

sealed class ScreenState {
    data object Loading : ScreenState()
    data class LoggedOut(
        val isFavouriteStationEnabled: Boolean,
        val isAuthEnabled: Boolean
    ) : ScreenState()
    /**
     * This is not a data class, so two instances compare by identity.
     */
    class Flags(
        val showAlexaLinking: Boolean,
        val hidePushNotifications: Boolean,
        val showAccountOptions: Boolean,
        val showFavouriteStation: Boolean,
        val showMyAccount: Boolean
    ) : ScreenState()
}
