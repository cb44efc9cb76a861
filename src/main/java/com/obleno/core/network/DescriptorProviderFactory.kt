/*
 * Each invocation returns a new CallStateCallback built around the same CallStateMonitor.
 */
package com.obleno.core.network

import connectivity.CallStateCallback
import app.telephony.CallStateMonitor

class DescriptorProviderFactory(
    private val source: CallStateMonitor
) : (() -> CallStateCallback) {
    override fun invoke(): CallStateCallback = CallStateCallback(source)
}
