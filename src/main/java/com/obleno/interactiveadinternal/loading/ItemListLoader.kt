package com.obleno.interactiveadinternal.loading

import detection.BaseDetector

class ItemListLoader(private val source: BaseDetector) {

    /**
     * Fetches the nodes into the detector, then enables it and refreshes its detection.
     */
    suspend fun load() {
        // A null helper leaves nodes null, yet the detector is still enabled and updated.
        source.nodes = source.helper?.fetchConnectedNodes()
        source.isEnabled = true
        source.updateDetection()
    }
}
