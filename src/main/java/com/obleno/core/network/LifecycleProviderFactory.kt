package com.obleno.core.network

import connectivity.DataConnectionListener
import app.connectivity.TelephonyStateMonitor

class LifecycleProviderFactory(
    private val source: TelephonyStateMonitor
) : (() -> DataConnectionListener) {
    /**
     * Each call returns a new listener wrapping the same telephony monitor.
     */
    override fun invoke(): DataConnectionListener = DataConnectionListener(source)
}
