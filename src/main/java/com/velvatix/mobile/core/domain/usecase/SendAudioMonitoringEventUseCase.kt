/*
 * Records an advertising monitoring event tagged with the user's cpn, the app flavor, the selected
 * station and a fixed event version, along with caller-supplied URL parameters. sendAudioEvent
 * returns at once, and the work runs in the injected external scope on the IO dispatcher, where it
 * reads user data before building the map.
 */
package com.velvatix.mobile.core.domain.usecase

import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.model.data.util.MonitoringEventType
import dispatchers.DispatcherQualifier
import javax.inject.Inject
import javax.inject.Singleton
import app.keys.BuildInfoProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import scopes.CoroutineScopeQualifier
import app.services.AppLogger
import session.UserPreferences

@Singleton
class SendAudioMonitoringEventUseCase @Inject constructor(
    private val monitoringService: AppLogger,
    private val userPreferences: UserPreferences,
    private val buildInfoProvider: BuildInfoProvider,
    @DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO)
    private val dispatcher: CoroutineDispatcher,
    @CoroutineScopeQualifier
    private val externalScope: CoroutineScope,
) {

    fun sendAudioEvent(urlParams: Map<String, String>) {
        externalScope.launch(dispatcher) {
            // first() suspends until the preferences flow emits and then stops collecting, so each
            // event uses one snapshot of user data.
            val userData = userPreferences.observeUserData().first()
            val eventParams = mutableMapOf(
                "cpn" to userData.userCpn,
                "brand" to buildInfoProvider.appFlavor,
                "stationId" to userData.selectedStationId,
                "eventVersion" to "v3",
            )
            // Caller parameters are added last, so a urlParams key such as cpn or stationId
            // replaces the default value.
            eventParams.putAll(urlParams)
            monitoringService.recordCustomEvent(
                MonitoringEventType.ADVERTISING_EVENT_TYPE.title,
                eventParams,
            )
        }
    }
}
