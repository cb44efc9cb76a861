/*
 * Tells the preload manager how far to preload each item from its distance to currentIndex, which
 * the caller must keep current as playback moves.
 */
package com.velvatix.mobile.ui.reelsviewer

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl
import kotlin.math.abs

@UnstableApi
class PreloadStatusControl(
    var currentIndex: Int = C.INDEX_UNSET
) : TargetPreloadStatusControl<Int> {

    override fun getTargetPreloadStatus(rankingData: Int): TargetPreloadStatusControl.PreloadStatus? {
        return statusFor(rankingData)
    }

    // Items next to the current one preload longer than those two positions away
    @OptIn(UnstableApi::class)
    fun statusFor(rankingData: Int): DefaultPreloadManager.Status? {
        return when {
            // With currentIndex 5, items 3 and 7 get the 500L value, 4 and 6 get 1_000L, and 5
            // itself and every farther item get null, so they have no preload target.
            abs(rankingData - currentIndex) == 2 -> {
                DefaultPreloadManager.Status(2, 500L)
            }
            abs(rankingData - currentIndex) == 1 -> {
                DefaultPreloadManager.Status(2, 1_000L)
            }
            else -> {
                null
            }
        }
    }
}
