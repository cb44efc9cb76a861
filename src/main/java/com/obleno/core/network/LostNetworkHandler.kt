/*
 * Clears the tracker's cached network pair when the lost network's hash code equals the cached
 * key. If no pair is cached, the comparison against null is false and nothing changes.
 */
package com.obleno.core.network

import android.net.Network
import app.connectivity.ConnectivityTracker

class LostNetworkHandler(
    private val owner: ConnectivityTracker
) : ((Network) -> Unit) {

    override operator fun invoke(network: Network) {
        val cached = synchronized(owner.lock) {
            owner.cachedPair
        }

        cached.let {
            if (network.hashCode() == it?.first) {
                owner.storePair(null)
            }
        }
    }
}
