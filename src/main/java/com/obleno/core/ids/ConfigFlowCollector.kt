/*
 * Collects the repository's media player item flow into a ConfigCollector, dropping consecutive
 * items that ItemEqualityCheck judges equal.
 */
package com.obleno.core.ids

import ad.sdk.ProxyPlayer
import calvelor.ConfigCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class ConfigFlowCollector(
        private val repository: ProxyPlayer
) {
    suspend fun collectConfig() = repository.mediaPlayerState().itemFlow()
            .distinctUntilChanged(ItemEqualityCheck)
            .collect(ConfigCollector(repository))
}
