/*
 * Each entry opens one settings screen and needs no arguments.
 */
package app.settings.nav

/** Opens the settings graph and its sub-screens. */
interface SettingsActions {
    fun openAlexaSettings()
    fun openNotificationSettings()
    fun openAudioQualitySettings()
    fun openFavouriteStation()
    fun openAccountDeletion()
    fun openSettings()
}
