package com.wd.mobile.marketing.domain.inappmessaging.usecase

import inappmessaging.InAppMessagingHandler
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ShowTaldeZoUseCase @Inject constructor(
    private val inAppMessagingHandler: InAppMessagingHandler,
    private val userPreferencesRepository: UserPreferencesRepository,
    @ApplicationScope private val externalScope: CoroutineScope,
    @Dispatcher(dispatcher = WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher
) {

    companion object

    /**
     * Rules to Show In-App Messaging:
     *
     * - We only want to show In-App Messaging to users from the third time they open the app.
     * - To track user launches, we need access to user preferences.
     * - This logic should be executed only for the default first-time display, which is determined
     *   by the landing event.
     */
    private suspend fun isUserOpenAppForThirdTime(): Boolean {
        // first() reads the current preference snapshot; more than two launches means the third
        // launch onward, so 3 passes and 2 does not.
        return userPreferencesRepository.userData.first().appLaunches > 2
    }

    /**
     * Obtains and displays in-app messages based on the specified event ID.
     * Applies specific handling for the initial landing event to enforce display rules.
     *
     * @param id The event ID for which to display the in-app message.
     */
    fun obtain(id: String) {
        // Runs on the application scope, so the check outlives the caller; obtain returns before
        // anything is shown.
        externalScope.launch(dispatcher) {
            // Only the landing event is gated by launch count; every other ID is handled
            // unconditionally.
            if (id == "landing") {
                if (isUserOpenAppForThirdTime()) {
                    inAppMessagingHandler.handleMessage(id)
                }
            } else {
                inAppMessagingHandler.handleMessage(id)
            }
        }
    }
}
