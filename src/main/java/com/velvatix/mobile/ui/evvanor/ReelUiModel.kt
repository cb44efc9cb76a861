/*
 * Carries one reel's ids, title, video and thumbnail addresses and an optional mute flag,
 * parcelable for Bundles.
 */
package com.velvatix.mobile.ui.evvanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReelUiModel(
    val videoId: String,
    val title: String,
    val url: String,
    val thumbnail: String,
    val stationId: String,
    val brandId: String,
    val isMuted: Boolean? = null
) : Parcelable
