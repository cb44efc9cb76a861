/*
 * Replaces the cached settings with the wrapped id, keeping the cached key, but only when a pair
 * is cached and its settings are Cellular.
 */
package com.obleno.core.network

import app.connectivity.ConnectivityTracker
import ad.settings.AdSettings

class NetworkIdHandler(
    private val owner: ConnectivityTracker
) : ((Int) -> Unit) {

    override operator fun invoke(id: Int) {
        val cached = synchronized(owner.lock) {
            owner.cachedPair
        }

        cached?.let {
            if (it.second is AdSettings.Cellular) {
                val newId = owner.wrapNetworkId(id)
                owner.storePair(it.first to newId)
            }
        }
    }
}
