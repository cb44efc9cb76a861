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
            val index = metadataList.indexOfFirst { it.value.contains(player.adwDataPrefix) }
            if (index != -1) {
                // The prefix is written once, at the start of the buffer; each chunk below has its
                // own prefix removed.
                if (player.partialMetadataContent.length == 0) {
                    player.partialMetadataContent.append(player.adwDataPrefix)
                }
                // Single quotes are trimmed from both ends, so "<prefix>'abc'" adds "abc".
                player.partialMetadataContent.append(
                    metadataList[index].value.substring(player.adwDataPrefix.length).
                        trim('\'')
                )
                // Ends the payload: a chunk whose content (after the prefix) is the closing
                // comma. The buffer becomes a "title" item at the end of the list and is cleared
                // for the next payload.
                val chunk = metadataList[index].let { it.copy(value = it.value.substring(player.adwDataPrefix.length)) }
                if (player.isEmptyPayload(chunk)) {
                    updList.removeAt(index)
                    updList.add(
                        MetadataItem(
                            "title",
                            player.partialMetadataContent.toString()
                        )
                    )
                    player.partialMetadataContent.clear()
                } else {
                    // Keeps the time of the first incomplete chunk so onAdsLoaded gets the time
                    // the payload began.
                    if (player.pendingTimestamp == null) {
                        player.pendingTimestamp = SystemUtils.getUptimeMillis()
                    }
                    // Nothing is reported yet; the buffer carries over to the next call.
                    return
                }
            }

            // Uses the current time when no chunk was pending.
            player.onAdsLoaded(updList, player.pendingTimestamp ?: SystemUtils.getUptimeMillis())
            // onAdsLoaded runs even for an empty list; listeners hear only of a non-empty one.
            if (updList.isNotEmpty()) {
                player.eventHandler
                    .enqueue(
                    NotifyPlayerAdReadyListeners(
                        player,
                        updList
                    )
                )
            }
            // Reset so the next payload records its own start time.
            player.pendingTimestamp = null
    }

}
