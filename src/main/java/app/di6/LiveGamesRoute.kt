package app.di6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every LiveGamesRoute equals every other one; the SerialName keeps the route string.
 */
@Serializable
@SerialName("com.velvatix.mobile.feature.live_games.LiveGamesRoute")
data object LiveGamesRoute
