/*
 * Forwards each custom event unchanged to the New Relic agent, using eventType as the event name
 * and passing the attributes map as given.
 */
package com.zensario.tsliveen.common

import com.newrelic.agent.android.NewRelic
import com.wd.mobile.core.domain.analytics.monitoring.MonitoringService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MonitoringServiceImpl @Inject constructor() : MonitoringService {
    override fun recordCustomEvent(eventType: String, attributes: Map<String?, Any>?) {
        NewRelic.recordCustomEvent(eventType, attributes)
    }
}
