/*
 * Default-network callback used below API 31 that relays capability changes and losses to its
 * NetworkMonitor's handlers.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Network callback implementation that listens for network connectivity changes.
 */
internal class DefaultNetworkCallback(
    private val networkMonitor: NetworkMonitor
) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Every capabilities change is reported as a connection, so the handler can run many times
        // for one network.
        networkMonitor.onNetworkConnected(
            network,
            networkCapabilities
        )
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        networkMonitor.onLost(network)
    }
}
