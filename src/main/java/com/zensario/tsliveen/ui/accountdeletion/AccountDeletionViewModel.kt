/*
 * A Hilt view model for the account deletion screen that deletes the signed-in user's profile on
 * the server and then wipes the matching local data. deleteUserProfile publishes its progress and
 * outcome through the state LiveData, using postValue from a viewModelScope coroutine. HTTP
 * failures are sent to analytics and shown as Error, and any other exception is shown as
 * NoNetwork. The tracking methods send click and page-view events, with labels taken from screen
 * analytics config that is looked up once from the brand mapper.
 */
package com.zensario.tsliveen.ui.accountdeletion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.domain.user.repository.ProfileRepository
import com.wd.mobile.core.domain.user.repository.UserProfileRepository
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.ext.logError
import com.wd.mobile.player.common.MediaServiceConnection
import com.wd.mobile.player.media.data.LastPlayedMediaDao
import com.wd.mobile.player.media.data.MediaPlaybackDao

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import retrofit2.HttpException

@HiltViewModel
class AccountDeletionViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val credentialsRepository: CredentialsRepository,
    private val userProfileRepository: UserProfileRepository,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    brandMapper: BrandMapper,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val mediaServiceConnection: MediaServiceConnection,
    private val mediaPlaybackDao: MediaPlaybackDao,
    private val lastPlayedMediaDao: LastPlayedMediaDao,
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {

    /**
     * Starts as Init and is changed only by deleteUserProfile, which the screen observes.
     */
    val state = MutableLiveData<AccountDeletionState>(AccountDeletionState.Init)
    /**
     * Resolved once at construction, and read by trackAction, trackActionCancel and trackPage for
     * page names and action labels.
     */
    private val analytics = brandMapper.get(AppScreen.ACCOUNT_DELETION)

    /**
     * Runs in its own coroutine, so the catch block in deleteUserProfile posts Error without
     * waiting for tracking. runCatching only logs a tracking failure and does not let it escape.
     */
    private fun trackingAccountDeletionErrorResponse(cpn: String, errorCode: Int) {
        viewModelScope.launch {
            runCatching {
                val loginParams = hashMapOf(
                    "event_navigation_action" to "navigation",
                    "event_navigation_name" to "error",
                    "error_name" to "error",
                    "error_type" to "accountDeletionError",
                    "customer_id" to cpn,
                    "article_parent_name" to errorCode.toString() // Error code
                )
                analyticsUseCase.track(TrackingData.Action(loginParams))
            }.onSuccess {
                logDebug("Account deletion error response data was successfully tracked")
            }.onFailure {
                logError(it)
            }
        }
    }

    fun deleteUserProfile(appId: String) {
        viewModelScope.launch {
            // InProgress is posted before the profile lookup, so the screen shows progress even
            // when the check below ends straight in Error.
            state.postValue(AccountDeletionState.InProgress)
            val userProfile = userProfileRepository.getUserProfile()
            // Deletion needs both a cpn and a non-empty cookie; otherwise this posts Error without
            // a request.
            if (userProfile?.cpn == null || userProfile.cookie.isEmpty()) {
                state.postValue(AccountDeletionState.Error)
                return@launch
            }
            // The server delete comes first, and local cleanup runs only if it returns without
            // throwing, so a rejected request leaves all local data in place. An exception from
            // any later step also lands in one of the catches below.
            try {
                profileRepository.deleteProfile(
                    cpn = userProfile.cpn,
                    appId = appId,
                    cookie = userProfile.cookie,
                )
                // Playback is stopped before its tables are cleared.
                mediaServiceConnection.stop(false)
                mediaPlaybackDao.deleteAll()
                lastPlayedMediaDao.deleteAll()
                userPreferencesRepository.cleanup()
                userProfileRepository.delete()
                credentialsRepository.clearCredentials()
                state.postValue(AccountDeletionState.AccountDeleted)
            } catch (e: HttpException) {
                trackingAccountDeletionErrorResponse(userProfile.cpn, e.code())
                state.postValue(AccountDeletionState.Error)
            } catch (e: Exception) {
                state.postValue(AccountDeletionState.NoNetwork)
            }
        }
    }

    fun trackAction() {
        // If the config has no actions map or no BUTTON entry, the event is still sent, with an
        // empty name.
        val action: String = analytics.actions?.get(AnalyticsAction.BUTTON) ?: ""
        val loginParams = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to action,
            "event_navigation_browsing_method" to "click"
        )
        analyticsUseCase.track(TrackingData.Action(loginParams))
    }
    fun trackActionCancel() {
        // This is the same as trackAction but uses the CANCEL_BUTTON label, and also falls back to
        // an empty name.
        val action: String = analytics.actions?.get(AnalyticsAction.CANCEL_BUTTON) ?: ""
        val loginParams = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to action,
            "event_navigation_browsing_method" to "click"
        )
        analyticsUseCase.track(TrackingData.Action(loginParams))
    }
    fun trackPage() {
        // The page map is built from the five screen config fields, with pageRestrictions passed
        // as the site section.
        getPageTrackingMap(
            pageName = analytics.pageName,
            pageSection = analytics.pageSection,
            pageType = analytics.pageType,
            siteName = analytics.pageSiteName,
            siteSection = analytics.pageRestrictions
        ).let { map ->
            analyticsUseCase.track(TrackingData.Page(map))
        }
        // The same page name is also sent to Welredor after the analytics page event.
        welredorPageTrackUseCase(pageName = analytics.pageName)
    }
}
