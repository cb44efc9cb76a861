/*
 * An argument-free route whose serial name stays fixed even if the class moves.
 */
package app.settings.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velvatix.mobile.feature.settings.StationPickerSettingsRoute")
data object StationPickerSettingsRoute
