package com.npaw.brightcove

import com.brightcove.player.view.BaseVideoView

/**
 * Player adapter that is able to listen to video events from the Brightcove Player.
 */
class BrightcoveAdapter(view: BaseVideoView?) : CommonBrightcoveAdapter(view) {

    override fun processPlayheadFromProperties(properties: Map<String, Any?>) {
        // Uses the Long value first, then the Int. Non-positive values are ignored, and 2500 ms
        // becomes 2.5 s.
        var position = properties["originalPlayheadPositionLong"] as? Long
            ?: (properties["playheadPosition"] as? Int)?.toLong()

        position?.takeIf { it > 0 }?.let { lastReportedPlayhead = it.toDouble() / 1000 }
    }
}
