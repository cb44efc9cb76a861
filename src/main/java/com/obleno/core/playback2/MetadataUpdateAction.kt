package com.obleno.core.playback2

import com.obleno.common.AdPlayer.MetadataItem
import com.ad.core.streaming.BelmeFenManager
import com.ad.core.streaming.NotifyPlayerAdReadyListeners
import resources.SystemUtils

/**
 * Handles metadata update: buffers the payloads of items that contain the ADW data prefix and, once
 * the payload is complete, replaces the item with a "title" item holding the buffered content; then
 * calls [BelmeFenManager.onAdsLoaded], enqueues [NotifyPlayerAdReadyListeners] and clears the pending
 * timestamp.
 */
class MetadataUpdateAction(
    private val metadataList: List<MetadataItem>,
    private val player: BelmeFenManager
) {

    fun run() {
        val updList = metadataList.toMutableList()
            // Only the first item containing the prefix is handled.
            val index = metadataList.indexOfFirst { it.getValue().contains(BelmeFenManager.getAdwDataPrefix(player)) }
            if (index != -1) {
                // The prefix is written once, at the start of the buffer; each chunk below has its
                // own prefix removed.
                if (BelmeFenManager.getPartialMetadataContent(player).length == 0) {
                    BelmeFenManager.getPartialMetadataContent(player).append(BelmeFenManager.getAdwDataPrefix(player))
                }
                // Single quotes are trimmed from both ends, so "<prefix>'abc'" adds "abc".
                BelmeFenManager.getPartialMetadataContent(player).append(
                    metadataList[index].getValue().substring(BelmeFenManager.getAdwDataPrefix(player).length).
                        trim('\'')
                )
                // Ends the payload: the buffer becomes a "title" item at the end of the list and
                // is cleared for the next payload.
                if (BelmeFenManager.isEmptyPayload(player, metadataList[index])) {
                    updList.removeAt(index)
                    updList.add(
                        MetadataItem(
                            "title",
                            BelmeFenManager.getPartialMetadataContent(player).toString()
                        )
                    )
                    BelmeFenManager.getPartialMetadataContent(player).clear()
                } else {
                    // Keeps the time of the first incomplete chunk so onAdsLoaded gets the time
                    // the payload began.
                    if (BelmeFenManager.getPendingTimestamp(player) == null) {
                        BelmeFenManager.setPendingTimestamp(
                            player,
                            SystemUtils.uptimeMillis
                        )
                    }
                    // Nothing is reported yet; the buffer carries over to the next call.
                    return
                }
            }

            // Uses the current time when no chunk was pending.
            player.onAdsLoaded(updList, BelmeFenManager.getPendingTimestamp(player) ?: SystemUtils.uptimeMillis)
            // onAdsLoaded runs even for an empty list; listeners hear only of a non-empty one.
            if (updList.isNotEmpty()) {
                BelmeFenManager.getEventHandler(player)
                    .enqueue(
                    NotifyPlayerAdReadyListeners(
                        player,
                        updList
                    )
                )
            }
            // Reset so the next payload records its own start time.
            BelmeFenManager.setPendingTimestamp(player, null)
    }

}
