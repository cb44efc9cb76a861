/*
 * Holds one row of the now-playing list; it can be written to a Bundle as a Parcelable or encoded
 * with kotlinx.serialization.
 */
package com.velvatix.mobile.ui.player.now_playing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RecentlyPlayedUiModel(
    val id: String,
    val contentDescription: String,
    val artist: String,
    val title: String,
    val isNowPlaying: Boolean
) : Parcelable
