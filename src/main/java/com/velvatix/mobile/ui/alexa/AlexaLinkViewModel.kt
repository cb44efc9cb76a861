package com.velvatix.mobile.ui.alexa

import app.alexa.AlexaUrls
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationUrls
import com.velvatix.mobile.core.alexa.AlexaRepository
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.core.notifications.NotificationManager2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import dispatchers.DispatcherQualifier
import data.result.ApiResult
import settings.AnalyticsHelper
import settings.GetGoogleAdId
import settings.PageAnalytics
import storage.SessionStorage

@HiltViewModel
class AlexaLinkViewModel @Inject constructor(
    private val alexaRepository: AlexaRepository,
    private val getGoogleAdId: GetGoogleAdId,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    pageAnalytics: PageAnalytics,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val authenticationUrls: AuthenticationUrls,
    @param:DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO)
    private val dispatcher: CoroutineDispatcher,
    private val analyticsHelper: AnalyticsHelper,
    private val sessionStorage: SessionStorage,
    private val notificationProvider: NotificationManager2
) : ViewModel() {

    private val screenAnalytics: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.ALEXA)

    /**
     * Default channel has no buffer, so trySend only delivers while a collector is waiting.
     * Otherwise the error is not delivered. Each error reaches only one collector.
     */
    private val errorChannel = Channel<DataError>()
    val errors: Flow<DataError> = errorChannel.receiveAsFlow()

    private val _linkStatus = MutableStateFlow<AlexaLinkState>(AlexaLinkState.Loading)
    val linkStatus = _linkStatus.asStateFlow()

    private var resumeJob: Job? = null
    private var isLinkPending: Boolean = false

    fun isLinkPending(): Boolean = isLinkPending

    fun setLinkPending(value: Boolean) {
        isLinkPending = value
    }

    fun onResume() {
        // Reset to Loading and cancel the previous job so only the latest resume's result writes
        // the state.
        _linkStatus.value = AlexaLinkState.Loading
        resumeJob?.cancel()

        resumeJob = viewModelScope.launch {
            // Forces a credential refresh. When no credentials come back, a server error is
            // emitted and the state stays Loading.
            val credentials = sessionStorage.get(refresh = true) ?: run {
                errorChannel.trySend(DataError.Network.SERVER_ERROR)
                return@launch
            }
            handleLinkResult(alexaRepository.getLinkStatus(credentials.idToken))
        }
    }

    private fun handleLinkResult(result: ApiResult<AlexaLinkStatus, DataError>?) {
        // An error leaves the state at Loading. Other result types are ignored.
        when (result) {
            is ApiResult.Error -> errorChannel.trySend(result.error)
            is ApiResult.Success -> {
                // Any status other than LINKED counts as unlinked.
                val status = if (result.data == AlexaLinkStatus.LINKED) AlexaLinkState.Linked
                else AlexaLinkState.UnLinked
                _linkStatus.value = status

                // The trigger value is the string "true" or "false", set on every successful
                // check.
                notificationProvider.addTrigger("alexaLinked", (status is AlexaLinkState.Linked).toString())
            }

            else -> Unit
        }
    }

    private fun mapUrlResult(result: ApiResult<AlexaUrls, DataError>?): AlexaUrls? {
        return when (result) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> {
                errorChannel.trySend(result.error)
                null
            }

            else -> null
        }
    }

    /**
     * Runs on the IO dispatcher. Returns null when credentials are missing or the profile call
     * fails, after emitting an error.
     */
    suspend fun getUrls(): AlexaUrls? = withContext(dispatcher) {
        val credentials = sessionStorage.get(refresh = true) ?: run {
            errorChannel.trySend(DataError.Network.SERVER_ERROR)
            return@withContext null
        }
        mapUrlResult(alexaRepository.getProfile(credentials.idToken))
    }

    suspend fun getRepermissioningUrl(): String {
        val defaultTarget = "product switch page"
        val targs = analyticsHelper.buildRegistrationPayload(getGoogleAdId.getAdId(), defaultTarget)
        val url = authenticationUrls.productUrl
        // For example, a product URL "P" and params "T" give "P?targs=T".
        return "$url?targs=$targs"
    }

    internal fun trackPageView() {
        val trackData = getPageTrackingMap.buildPageParams(
            pageName = screenAnalytics.pageNameCopy,
            pageSection = screenAnalytics.pageSectionCopy,
            pageType = screenAnalytics.pageTypeCopy,
            siteName = screenAnalytics.pageSiteNameCopy,
            pageRestrictions = screenAnalytics.pageRestrictionsCopy
        )
        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(trackData))
        welredorPageTrackUseCase.trackPageview(screenAnalytics.pageNameCopy)
    }

    internal fun trackAction() {
        viewModelScope.launch {
            // With no button mapping, the action is still tracked with an empty navigation name.
            val actionValue = screenAnalytics.actionMap?.get(AnalyticsAction.BUTTON) ?: ""
            val event = hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to actionValue,
                "event_navigation_browsing_method" to "click"
            )
            analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(event))
        }
    }
}
