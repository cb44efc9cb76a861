/*
 * Type-safe route for the reels destination, whose SerialName fixes the serialized route name
 * apart from the Kotlin package.
 */
package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velvatix.mobile.feature.reels.ReelsRoute")
data class ReelsRoute(
    val brandId: String = "",
    val reelId: String = "",
    val needReordering: Boolean = false
)
