/*
 * Carries recently played items to the full-screen player; @Serializable lets it sit inside a
 * route, while @Parcelize lets it travel in a Bundle.
 */
package com.velvatix.mobile.feature.full_screen_player

import android.os.Parcelable

import com.velvatix.mobile.ui.player.now_playing.RecentlyPlayedUiModel

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NowPlayingArgs(
    val nowPlayingItems: List<RecentlyPlayedUiModel> = emptyList(),
) : Parcelable
