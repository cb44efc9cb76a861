/*
 * Implementers supply back navigation and opening a station's player by id and title.
 */
package app.brightcove.nav

/** Opens the live video player. */
interface BrightCoveActions {
    fun popBackStack()
    fun navigateToPlayer(stationId: String, title: String)
}
