/*
 * Works as a no-argument factory function: each call wraps the same TelephonyStateMonitor in a new
 * LegacyDataConnectionListener.
 */
package com.obleno.core.network

import app.connectivity.LegacyDataConnectionListener
import app.connectivity.TelephonyStateMonitor

internal class LifecycleProviderFactory(
    private val source: TelephonyStateMonitor
) : (() -> LegacyDataConnectionListener) {
    override fun invoke(): LegacyDataConnectionListener = LegacyDataConnectionListener(source)
}
