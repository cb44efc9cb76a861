/*
 * Declares the argument-free route of the external screen, under a fixed serial name.
 */
package app.route

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

@Serializable
@SerialName("com.velvatix.mobile.feature.external.ExternalRoute")
data object ExternalRoute : NavigationDestination
