/*
 * When invoked, passes the first metadata item to each listener's onPlayerAdReady, so the list
 * must not be empty.
 */
package com.ad.core.streaming

import com.obleno.common.AdPlayer

class NotifyPlayerAdReadyListeners(
    private val manager: BelmeFenManager,
    private val playerItems: List<AdPlayer.MetadataItem>
) : () -> Unit {

    override fun invoke() {
        manager.listeners.forEach { it.onPlayerAdReady(manager, playerItems[0]) }
    }
}
