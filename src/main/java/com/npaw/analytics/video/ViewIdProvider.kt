/*
 * Issues unique view ids based on the current time in milliseconds, moving past ids already handed
 * out and dropping remembered ids once they are in the past.
 */
package com.npaw.analytics.video

import java.util.concurrent.ConcurrentSkipListSet

class ViewIdProvider {

    private val usedIds = ConcurrentSkipListSet<Long>()

    private fun cleanUpOldIds() {
        val currentTimeMillis = System.currentTimeMillis()
        val iterator = usedIds.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next < currentTimeMillis) {
                iterator.remove()
            } else {
                // The set is sorted ascending, so the first id not older than now ends the scan.
                break
            }
        }
    }

    @Synchronized
    fun nextViewId(): Long {
        cleanUpOldIds()
        var timestampId = System.currentTimeMillis()
        // Two calls in the same millisecond 1000 return 1000, then 1001.
        while (usedIds.contains(timestampId)) {
            timestampId += 1
        }
        usedIds.add(timestampId)
        return timestampId
    }
}
