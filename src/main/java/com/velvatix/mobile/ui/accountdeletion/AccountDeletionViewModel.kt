/*
 * Deletes the stored user's account on the server and then wipes local data, publishing each step
 * through a LiveData of AccountDeletionState. It also sends analytics for button clicks, page
 * views and failed deletions. deleteUserProfile reads the stored profile and calls the account
 * repository. Only when that call returns does it clear notifications, playback, both media
 * tables, preferences, the stored profile and credentials, then report AccountDeleted. HTTP
 * failures become Error plus a tracked event, and any other exception becomes NoNetwork. The
 * tracking methods all read labels from page data resolved once for the ACCOUNT_DELETION screen.
 */
package com.velvatix.mobile.ui.accountdeletion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import com.velvatix.mobile.auth.AuthRepository
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.database.dao.MediaHistoryDao
import com.velvatix.mobile.core.database.dao.TimeMapDao
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.notifications.NotificationManager2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.player.AudioPlayerController
import javax.inject.Inject
import repository.AccountRepository
import storage.UserProfileRepository
import kotlinx.coroutines.launch
import session.UserPreferences
import retrofit2.HttpException
import app.logging2.AppLogger
import settings.PageAnalytics

@HiltViewModel
class AccountDeletionViewModel @Inject constructor(
    private val profileRepository: AccountRepository,
    private val credentialsRepository: AuthRepository,
    private val userProfileRepository: UserProfileRepository,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    pageAnalytics: PageAnalytics,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val audioPlayerController: AudioPlayerController,
    private val mediaPlaybackDao: TimeMapDao,
    private val lastPlayedMediaDao: MediaHistoryDao,
    private val userPreferences: UserPreferences,
    private val notificationProvider: NotificationManager2,
) : ViewModel() {

    /**
     * Starts at Init; writes happen inside viewModelScope coroutines, which run on the main
     * thread, so value is set directly rather than posted.
     */
    val state: MutableLiveData<AccountDeletionState> = MutableLiveData(AccountDeletionState.Init)

    /**
     * Resolved once at construction and shared by every tracking method below.
     */
    private val pageTracker: PageAnalyticsData = pageAnalytics
        .getPageData(AppScreen.ACCOUNT_DELETION)

    fun deleteUserProfile(appId: String) {
        viewModelScope.launch {
            // Set before any repository work so observers see progress at once.
            state.value = AccountDeletionState.InProgress
            val userProfile = userProfileRepository.getUserProfile()
            // cpn is null when no profile is stored, which the check below relies on.
            val cpn = userProfile?.cpnOrEmpty
            // orEmpty turns both a missing profile and a null cookie into "", so the single
            // isNotEmpty check covers both.
            val cookie = userProfile?.cookie.orEmpty()
            // Deletion needs both the customer number and a non-empty cookie
            if (userProfile != null && cpn != null && cookie.isNotEmpty()) {
                try {
                    // If this throws, the cleanup below never runs and local data stays as it was.
                    profileRepository.deleteProfile(cpn, appId, cookie)

                    // Clear local user data
                    notificationProvider.logout()
                    audioPlayerController.stop()
                    // Both playback tables are emptied so no position or history from the deleted
                    // account remains.
                    mediaPlaybackDao.deleteAll()
                    lastPlayedMediaDao.deleteAll()
                    userPreferences.clear()
                    userProfileRepository.delete()
                    credentialsRepository.logout()

                    // Reached only after every cleanup call has returned.
                    state.value = AccountDeletionState.AccountDeleted
                } catch (e: HttpException) {
                    // The HTTP status, for example 403, goes into the error event; tracking runs
                    // in its own coroutine, so Error is set without waiting for it.
                    trackingAccountDeletionErrorResponse(cpn, e.code())
                    state.value = AccountDeletionState.Error
                } catch (e: Exception) {
                    // Every non-HTTP exception is shown as NoNetwork.
                    state.value = AccountDeletionState.NoNetwork
                }
            } else {
                // Missing profile, cpn or cookie gives Error with no network call and no tracking.
                state.value = AccountDeletionState.Error
            }
        }
    }

    /**
     * Label comes from the page's action map under BUTTON, or "" when the map or entry is absent.
     */
    fun trackDeleteButtonClick() {
        val buttonText = pageTracker
            .actionMap
            ?.get(AnalyticsAction.BUTTON)
            .orEmpty()
        val eventMap: HashMap<String, String> = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to buttonText,
            "event_navigation_browsing_method" to "click",
        )
        analyticsUseCase.track(TrackingEvent2.ActionEvent(eventMap))
    }

    /**
     * Same event shape as the delete click, keyed by CANCEL_BUTTON instead.
     */
    fun trackCancelButtonClick() {
        val buttonText = pageTracker
            .actionMap
            ?.get(AnalyticsAction.CANCEL_BUTTON)
            .orEmpty()
        val eventMap: HashMap<String, String> = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to buttonText,
            "event_navigation_browsing_method" to "click",
        )
        analyticsUseCase.track(TrackingEvent2.ActionEvent(eventMap))
    }

    fun trackPageView() {
        // Page name, section, type, site name and restrictions all come from the page data fetched
        // at construction.
        val eventMap: Map<String, String> = getPageTrackingMap.buildPageParams(
            pageName = pageTracker.pageNameCopy,
            pageSection = pageTracker.pageSectionCopy,
            pageType = pageTracker.pageTypeCopy,
            siteName = pageTracker.pageSiteNameCopy,
            pageRestrictions = pageTracker.pageRestrictionsCopy,
        )
        analyticsUseCase.track(TrackingEvent2.PageEvent(eventMap))
        // The same page name also goes to the Welredor page view.
        welredorPageTrackUseCase.trackPageview(pageTracker.pageNameCopy)
    }

    /**
     * Sends a flat error event in which errorCode becomes a string, so 500 is stored as "500"
     * under article_parent_name.
     */
    private fun trackingAccountDeletionErrorResponse(cpn: String, errorCode: Int) {
        viewModelScope.launch {
            val eventMap = hashMapOf<String, String>()
            eventMap["event_navigation_action"] = "navigation"
            eventMap["event_navigation_name"] = "error"
            eventMap["error_name"] = "error"
            eventMap["error_type"] = "accountDeletionError"
            eventMap["customer_id"] = cpn
            eventMap["article_parent_name"] = errorCode.toString()

            // A failure while tracking is logged rather than thrown, so it cannot disturb the
            // deletion state already set.
            runCatching {
                analyticsUseCase.track(TrackingEvent2.ActionEvent(eventMap))
            }.onSuccess {
                AppLogger.instance.debug("Account deletion error response data was successfully tracked")
            }.onFailure { e ->
                AppLogger.instance.logException(e)
            }
        }
    }
}
