/*
 * Turns capability changes into a cached pair of network hash code and AdSettings, and starts or
 * stops the telephony monitor by transport. Wi-Fi or Ethernet takes precedence when cellular is
 * also present. Only the fallback branch reaches the final store; the other branches store and
 * return early.
 */
package com.obleno.core.network

import android.net.Network
import android.net.NetworkCapabilities
import app.connectivity.ConnectivityTracker
import ad.settings.AdSettings

class NetworkCapabilitiesHandler(
    private val owner: ConnectivityTracker
) : ((Network, NetworkCapabilities) -> Unit) {

    override fun invoke(network: Network, capabilities: NetworkCapabilities) {
        val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val hasCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        val hasEthernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

        val info: Pair<Int, AdSettings> = when {
            hasWifi || hasEthernet -> {
                val ci = owner.buildConnectionInfo(capabilities)
                owner.storePair(network.hashCode() to ci)
                owner.telephonyMonitor.stop()
                return
            }

            hasCellular -> {
                // Cellular details come from the telephony monitor once it is running.
                if (owner.telephonyMonitor.registered.get()) {
                    return
                }

                // The first cellular callback stores a plain Cellular marker before starting the
                // monitor.
                owner.storePair(network.hashCode() to AdSettings.Cellular)
                owner.telephonyMonitor.start()
                return
            }

            else -> {
                // With no Wi-Fi, Ethernet or cellular transport, monitoring stops and the pair is
                // marked Unknown.
                owner.telephonyMonitor.stop()
                network.hashCode() to AdSettings.Unknown
            }
        }

        owner.storePair(info)
    }
}
