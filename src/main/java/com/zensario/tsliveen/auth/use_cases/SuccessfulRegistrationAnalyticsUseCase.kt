/*
 * Sends registration-success analytics on the injected IO dispatcher. Each method builds a
 * one-entry map and tracks it as an action. The general path then passes the cpn to Branch and
 * sends a fixed custom event.
 */
package com.zensario.tsliveen.auth.use_cases

import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.branch.BranchCustomEventParams
import com.wd.mobile.core.domain.branch.BranchRepository

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SuccessfulRegistrationAnalyticsUseCase @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val branchRepository: BranchRepository,
    @Dispatcher(WirelessDispatcher.IO) private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Built once per instance and reused for every send.
     */
    private val successfulRegistrationEvent =
        BranchCustomEventParams("registration complete")

    suspend fun sendSuccessfulRegistrationEvent(cpn: String) {
        // withContext suspends the caller until all three calls finish, so any exception they
        // throw reaches the caller.
        withContext(ioDispatcher) {
            val map = HashMap<String, String>()
            map["event_registration"] = "successful registration"
            analyticsTrackingUseCase.track(
                TrackingData.Action(map)
            )
            branchRepository.setCustomParameter(cpn)
            branchRepository.sendEvent(successfulRegistrationEvent)
        }
    }

    /**
     * Only tracks the analytics action; nothing is sent to Branch.
     */
    suspend fun sendTimesRadioSuccessfulRegistrationEvent() {
        withContext(ioDispatcher) {
            val map = HashMap<String, String>()
            map["event_navigation_name"] = "registration : success"
            analyticsTrackingUseCase.track(
                TrackingData.Action(map)
            )
        }
    }
}
