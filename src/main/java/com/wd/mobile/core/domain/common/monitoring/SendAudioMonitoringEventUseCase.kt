/*
 * Records an advertising monitoring event built from an audio URI without making the caller wait.
 * Each invoke call launches a coroutine on the injected application scope and IO dispatcher. It
 * reads one snapshot of stored user data and fills the base parameters. It then adds any URI query
 * values whose key matches a known MonitoringAttribute and hands the map to MonitoringService.
 */
package com.wd.mobile.core.domain.common.monitoring

import android.net.Uri
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.velvatix.mobile.core.model.data.util.MonitoringAttribute
import com.wd.mobile.core.domain.analytics.monitoring.MonitoringEventType
import com.wd.mobile.core.domain.analytics.monitoring.MonitoringService
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Singleton
class SendAudioMonitoringEventUseCase
@Inject
constructor(
    private val monitoringService: MonitoringService,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val brandMapper: BrandMapper,
    @Dispatcher(WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    @ApplicationScope private val externalScope: CoroutineScope,
) {
    operator fun invoke(uri: Uri) {
        // The caller returns at once and gets no result back, and the work runs in the application
        // scope rather than the caller's.
        externalScope.launch(dispatcher) {
            // first() takes only the current user data and stops collecting, so later preference
            // changes do not affect this event.
            val userData = userPreferencesRepository.getUserData().first()
            val params: MutableMap<String, Any?> = mutableMapOf(
                "cpn" to userData.userCpn,
                "brand" to brandMapper.getBrandId(),
                "stationId" to userData.selectedStationId,
                "eventVersion" to "v3",
            )
            // Copy every known monitoring attribute present in the URL query into the event
            uri.queryParameterNames.forEach { key ->
                val attr = MonitoringAttribute.entries.firstOrNull { it.urlParameter == key }
                if (attr != null) {
                    uri.getQueryParameter(attr.urlParameter)?.also {
                        // Unmatched keys and empty values are left out, so a query such as key=
                        // adds no entry.
                        if (it.isNotEmpty()) {
                            params[attr.title] = it
                        }
                    }
                }
            }

            // The event name is always the advertising event type, whatever the URI holds.
            monitoringService.recordCustomEvent(
                eventName = MonitoringEventType.ADVERTISING_EVENT_TYPE.title,
                params = params,
            )
        }
    }
}
