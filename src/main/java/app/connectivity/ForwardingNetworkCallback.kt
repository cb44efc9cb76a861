/*
 * Default-network callback used from API 31 that relays capability changes and losses to its
 * NetworkMonitor, as DefaultNetworkCallback does.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Network callback that asks for location info in the reported capabilities.
 */
internal class ForwardingNetworkCallback(
    private val networkMonitor: NetworkMonitor
) : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {

    /**
     * With FLAG_INCLUDE_LOCATION_INFO set, the WifiInfo inside these capabilities keeps
     * location-sensitive fields such as the SSID, given the needed permissions.
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        networkMonitor.onNetworkConnected(network, networkCapabilities)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        networkMonitor.onLost(network)
    }
}
