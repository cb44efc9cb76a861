/*
 * Creates a ForwardingNetworkCallback over the NetworkMonitor only on API level S (31) or later.
 * Older releases get null, which callers must handle.
 */
package com.obleno.core.network

import android.os.Build
import app.connectivity.ForwardingNetworkCallback
import app.connectivity.NetworkMonitor

internal class Sdk31ProviderFactory(
    private val factory: NetworkMonitor
) : (() -> ForwardingNetworkCallback?) {

    override fun invoke(): ForwardingNetworkCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ForwardingNetworkCallback(factory)
        } else {
            null
        }
}
