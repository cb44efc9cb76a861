package com.velvatix.mobile.core.domain.usecase

import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dispatchers.DispatcherQualifier
import app.analytics.api.TrackingConfig2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import scopes.CoroutineScopeQualifier
import session.UserPreferences
import javax.inject.Inject

class ShowTaldeZoUseCase @Inject constructor(
    private val inAppMessagingHandler: TrackingConfig2,
    private val userPreferences: UserPreferences,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope,
    @DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher
) {

    companion object {
        private const val LANDING_PAGE_ID = "landing"
    }

    /**
     * Reads only the first value emitted by observeUserData, so a later change to the launch count does
     * not affect this call.
     */
    private suspend fun isUserOpenAppForThirdTime(): Boolean {
        val userPreferences = userPreferences.observeUserData().first()
        // True from the third launch onwards: a count of 3 passes, while 1 or 2 do not.
        return userPreferences.appLaunches > 2
    }

    fun obtain(id: String) {
        // Runs on the external scope with the IO dispatcher, so obtain returns at once and the
        // work is not tied to the caller's lifetime.
        externalScope.launch(dispatcher) {
            // The landing page is only passed on once the app has been opened more than twice
            if (id == LANDING_PAGE_ID && isUserOpenAppForThirdTime()) {
                inAppMessagingHandler.setUserId(id)
                return@launch
            }

            // Any id other than the landing page is passed on whatever the launch count.
            if (id != LANDING_PAGE_ID) {
                inAppMessagingHandler.setUserId(id)
            }
        }
    }

}
