/*
 * Applies newly received ad details to the manager. The ad is always set as the current ad, but ad
 * handling starts at the given playback position only for a validated ad with a positive duration.
 */
package com.obleno.core.callbacks

import app.ad.AdDetails
import com.obleno.core.streaming.OblenoBelmeFenManager
import kotlin.Unit

/**
 * Callback that processes the received ad details.
 */
internal class PlaybackUpdateHandler(
    private val manager: OblenoBelmeFenManager,
    private val position: Long
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as AdDetails).run {
        val validated = manager.validateAd(this)
        manager.setCurrentAd(this)
        if (validated) {
            if (duration > 0) {
                // The companion is loaded before handleAdStart and handled after
                // updateCurrentAdId; an ad without an id skips loadCompanion but still reaches
                // handleCompanionAd.
                if (hasCompanion)
                    adId?.let { manager.loadCompanion(it) }
                manager.handleAdStart(interactiveUrl, adId, duration, position)
                manager.updateCurrentAdId(adId)
                if (hasCompanion) {
                    manager.handleCompanionAd(this)
                }
            }
        }

        Unit
    }
}
