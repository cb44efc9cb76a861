/*
 * Drives the Alexa account-linking screen: before each Alexa request it refreshes credentials and
 * passes the resulting id token to AlexaRepository, either for the linking status or for the Alexa
 * app URLs. The status result lands in linkingState. Every failure path turns into a DataError
 * sent through a channel that the UI reads as the error flow. The class also builds the
 * repermissioning URL from registration tracking info, and reports page and button analytics using
 * the ALEXA screen's brand-specific analytics settings.
 */
package com.zensario.tsliveen.ui.alexa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import com.wd.mobile.core.data.model.AccountLinkingStatus
import com.wd.mobile.core.data.model.AppUrlsDto
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase
import com.wd.mobile.core.domain.alexa.repository.AlexaRepository
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.RegistrationTrackingInfoEntity
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.errors.DataError
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.model.RepositoryResponseModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Exposes the linking state as a StateFlow and errors as a one-shot flow. Credential refresh
 * always runs before a repository call, so the repository only ever sees a freshly obtained id
 * token.
 */
@HiltViewModel
class AlexaLinkViewModel @Inject constructor(
    private val alexaRepository: AlexaRepository,
    private val googleAdvertisementIdUseCase: GoogleAdvertisementIdUseCase,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    brandMapper: BrandMapper,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val authenticationUrls: AuthenticationUrls,
    @Dispatcher(WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    private val analyticsRepository: AnalyticsRepository,
    private val credentialsRepository: CredentialsRepository
) : ViewModel() {
    var isLoggedIn = false
    /**
     * Keeps the most recent getStatus coroutine so that a repeated call cancels the earlier
     * request before it can overwrite linkingState with an older answer.
     */
    private var statusJob: Job? = null
    /**
     * Because receiveAsFlow is used, each error is handed to just one collector and is consumed
     * once, not replayed.
     */
    private val errorChannel = Channel<DataError>()
    val error = errorChannel.receiveAsFlow()
    /**
     * Stays Loading until handleStatus receives a successful result. A failure never changes it.
     */
    private val _linkingState = MutableStateFlow<AlexaLinkingState>(AlexaLinkingState.Loading)
    val linkingState = _linkingState.asStateFlow()
    /**
     * Brand-specific names for the ALEXA screen, shared by trackAction and trackPage.
     */
    private val analytics = brandMapper.get(AppScreen.ALEXA)

    companion object {
        const val LINKED_STATUS = "LINKED"
        const val ALEXA_LINKED_TRIGGER_KEY = "alexaLinked"
    }

    /**
     * A success counts as linked only when linkStatus equals "LINKED" exactly. A null status, or a
     * value such as "linked" or "PENDING", gives UnLinked. The same boolean is pushed to OneSignal
     * as the alexaLinked trigger. On failure, an HttpException maps to SERVER_ERROR and anything
     * else to UNKNOWN.
     */
    private fun handleStatus(message: Result<AccountLinkingStatus>) {
        message.fold({
            val status = it?.let {
                it.linkStatus == LINKED_STATUS
            } ?: false
            _linkingState.value = if (status) AlexaLinkingState.Linked else AlexaLinkingState.UnLinked
            // Setting Linked Segment for One Signal
            OneSignal.addTrigger(ALEXA_LINKED_TRIGGER_KEY, status)
        }, {
            errorChannel.trySend(
                when (it) {
                    is HttpException -> DataError.Network.SERVER_ERROR
                    else -> DataError.Network.UNKNOWN
                }
            )
        })
    }

    /**
     * Returns the DTO unchanged on success, which may itself be null with no error sent. On
     * failure it sends SERVER_ERROR and returns null.
     */
    private fun handleUrls(message: Result<AppUrlsDto?>): AppUrlsDto? {
        return message.fold({
            it
        }, {
            errorChannel.trySend(DataError.Network.SERVER_ERROR)
            null
        })
    }

    /**
     * Fetches the advertising id and turns it into registration tracking info labelled "product
     * switch page". If the page URL is P and the tracking info is T, the result is "P?targs=T".
     */
    suspend fun getRepermissioningUrl(): String {
        val adId = googleAdvertisementIdUseCase.getAdId()
        val trackingInfo = RegistrationTrackingInfoEntity(
            adId,
            "product switch page"
        )
        val registrationTrackingInfo = analyticsRepository.getRegistrationTrackingInfo(trackingInfo)
        val repermissioningUrl = authenticationUrls.repermissioningPageUrl
        val url = "$repermissioningUrl?targs="
        return url + registrationTrackingInfo
    }

    /**
     * Runs on viewModelScope, so it is cancelled with the ViewModel. A credential refresh error
     * sends SERVER_ERROR and skips the status request entirely.
     */
    fun getStatus() {
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            when (val result = credentialsRepository.refreshCredentials()) {
                is RepositoryResponseModel.SuccessResult ->
                    handleStatus(
                        alexaRepository.getLinkingStatus(
                            result.value.idToken
                        )
                    )

                is RepositoryResponseModel.ErrorResult ->
                    errorChannel.trySend(DataError.Network.SERVER_ERROR)
            }
        }
    }

    /**
     * Switches to the injected IO dispatcher for the whole refresh-then-fetch sequence. Callers
     * get null both when credentials fail and when the URL request fails, and an error is sent in
     * each case.
     */
    suspend fun getUrls(): AppUrlsDto? {
        return withContext(dispatcher) {
            when (val result = credentialsRepository.refreshCredentials()) {
                is RepositoryResponseModel.SuccessResult ->
                    handleUrls(alexaRepository.getAlexaAppUrl(result.value.idToken))

                is RepositoryResponseModel.ErrorResult -> {
                    errorChannel.trySend(DataError.Network.SERVER_ERROR)
                    null
                }
            }
        }
    }

    fun trackAction() {
        viewModelScope.launch {
            val action = hashMapOf<String, String>()
            // A missing BUTTON entry becomes an empty navigation name rather than null, so the map
            // always holds three string values.
            val navigationName = analytics.actions?.get(AnalyticsAction.BUTTON)
            action["event_navigation_action"] = "navigation"
            action["event_navigation_name"] = navigationName ?: ""
            action["event_navigation_browsing_method"] = "click"
            analyticsTrackingUseCase.track(TrackingData.Action(action))
        }
    }

    /**
     * Sends the page event to the general analytics use case and the page name to the welredor
     * tracker, synchronously and in that order.
     */
    fun trackPage() {
        val mutableMap = getPageTrackingMap(
            analytics.pageName,
            analytics.pageSection,
            analytics.pageType,
            analytics.pageSiteName,
            analytics.pageRestrictions
        )
        analyticsTrackingUseCase.track(TrackingData.Page(mutableMap))
        welredorPageTrackUseCase.invoke(analytics.pageName)
    }
}
