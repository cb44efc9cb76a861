/*
 * Each invocation builds a new DefaultNetworkCallback over the same NetworkMonitor.
 */
package com.obleno.core.network

import app.connectivity.DefaultNetworkCallback
import app.connectivity.NetworkMonitor

internal class PlainProviderFactory(
    private val source: NetworkMonitor
) : (() -> DefaultNetworkCallback) {
    override fun invoke(): DefaultNetworkCallback = DefaultNetworkCallback(source)
}
