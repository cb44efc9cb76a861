/*
 * Navigation destination for the full-screen player, serialized together with its NowPlayingArgs
 * payload.
 */
package com.velvatix.mobile.feature.full_screen_player

import kotlinx.serialization.Serializable

@Serializable
data class NowPlayingRoute(
    val args: NowPlayingArgs
)
