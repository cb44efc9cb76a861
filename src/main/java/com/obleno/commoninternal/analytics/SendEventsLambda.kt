/*
 * Calls onSend on each registry connector in order and leaves pending events untouched.
 */
package com.obleno.commoninternal.analytics

import analytics.AnalyticsRegistry

class SendEventsLambda(private val registry: AnalyticsRegistry) {
    suspend operator fun invoke() {
        for (connector in registry.connectors)
            connector.onSend()
    }
}
