package com.velvatix.mobile.ui.brightcove

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import app.buildconfig2.AppResources
import app.services.ConsentState
import app.services.FeatureFlags
import com.brightcove.player.event.Emits
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventType
import com.brightcove.player.event.ListensFor
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsBundle
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsResponse
import com.velvatix.mobile.core.brightcove.model.SimpleStreamRequestBundle
import com.velvatix.mobile.core.brightcove.model.SimpleStreamResponse
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepository
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.NetworkBackoffUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.npaw.analytics.video.VideoOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import data.result.ApiResult
import flow.defaultSharingStarted
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.PlayerState2
import session.UserPreferences
import settings.GetGoogleAdId
import settings.PageAnalytics

@Emits(events = [])
@ListensFor(events = [])
@HiltViewModel
class PlayerBrightcoveViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val videoMapper: BrightcoveMediaTracker,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val mobileNetworkStatus: NetworkBackoffUseCase,
    private val simpleStreamRepository: SimpleStreamRepository,
    private val consentInfoProvider: ConsentState,
    private val userPreferences: UserPreferences,
    private val getGoogleAdId: GetGoogleAdId,
    private val featureConfig: FeatureFlags,
    pageAnalytics: PageAnalytics,
) : ViewModel() {

    /**
     * The page copy for the Brightcove player screen is fixed once at construction.
     */
    private val analyticsTracker: PageAnalyticsData =
        pageAnalytics.forScreen(AppScreen.BRIGHTCOVE_PLAYER)

    /**
     * Starts false and is set true only by AD_COMPLETED. Nothing in this class resets it, so it
     * stays true for the ViewModel's lifetime.
     */
    private val _adCompleted = MutableStateFlow(false)
    val adCompleted: StateFlow<Boolean>
        get() = _adCompleted.asStateFlow()

    /**
     * Emits InitialUiState until the network status flow produces a value.
     */
    val state: StateFlow<PlayerState2>
        get() = mobileNetworkStatus.observeBackoffDelays().stateIn(
            viewModelScope, defaultSharingStarted(), PlayerState2.InitialUiState
        )

    private fun onDidSetSource(event: Event) {
    }

    private fun onAdStarted(event: Event) {
    }

    private fun onDidFailToPlayAd(event: Event) {
    }

    private fun onAdCompleted(event: Event) {
        // Ad has finished playing
        _adCompleted.value = true
    }

    /**
     * Builds a single IMA request for the pre-roll tag only. The list form is what the
     * "adsRequests" property carries.
     */
    private fun requestAdsForVideo(
        preRollAdUrl: String,
        eventEmitter: EventEmitter,
        event: Event
    ) {
        val imaSdkFactory = ImaSdkFactory.getInstance()
        val adsRequests = mutableListOf<AdsRequest>()

        val request = imaSdkFactory.createAdsRequest()
        request.setAdTagUrl(preRollAdUrl)
        adsRequests.add(request)

        // The ads plugin reads the list under the "adsRequests" key, and respond() hands the
        // filled event back to the emitter. Both steps must follow building the list.
        event.properties["adsRequests"] = adsRequests
        eventEmitter.respond(event)
    }


    fun trackPageView(stationValue: String?, showTitle: String?) {
        // Nothing is tracked unless both values are present. The analytics page event and the
        // Welredor pageview share the same formatted page name.
        if (stationValue != null && showTitle != null) {
            // The station fills the placeholder in the page-name copy. For example, a copy of
            // "live:%s" with station "abc" gives "live:abc".
            val formattedPageName = String.format(analyticsTracker.pageNameCopy, stationValue)
            val formatPageSectionName = String.format(analyticsTracker.pageSectionCopy, showTitle)
            val pageEventMap = getPageTrackingMap.buildPageParams(
                pageName = formattedPageName,
                pageSection = formatPageSectionName,
                pageType = analyticsTracker.pageTypeCopy,
                siteName = analyticsTracker.pageSiteNameCopy,
                pageRestrictions = analyticsTracker.pageRestrictionsCopy
            )
            analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(pageEventMap))
            val formattedPageNameValue = String.format(analyticsTracker.pageNameCopy, stationValue)
            welredorPageTrackUseCase.trackPageview(formattedPageNameValue)
        }
    }

    suspend fun getLiveVideoURL(
        stationId: String,
        appName: String,
        packageName: String,
        showTitle: String
    ): ApiResult<SimpleStreamResponse, DataError>? {
        val googleAdIdValue = getGoogleAdId.invoke()
        // The platform API level as text, for example "34".
        val build = Build.VERSION.SDK_INT.toString()
        val gdprConsent = consentInfoProvider.getConsentString()

        // first() suspends until user data emits once, then reads that single snapshot.
        val trackingOptOut = userPreferences.observeUserData().first()
        val request = SimpleStreamRequestBundle(
            stationId = stationId,
            deviceId = googleAdIdValue,
            buildNumber = "40165",
            androidVersion = build,
            appName = appName,
            minDuration = "6",
            maxDuration = "30",
            gdprString = gdprConsent,
            gdprFlag = "TRUE",
            sessionIdForLifecycle = trackingOptOut.appLaunches.toString(),
            appBundleId = packageName,
            userAgent = "-",
            showTitle = showTitle,
            appVersion = "56.2.6.40165"
        )
        return simpleStreamRepository.getLiveVideo(request)
    }

    suspend fun getSimpleStreamAnalyticsData(
        context: Context,
        streamUrl: String,
        playerDimensions: String
    ): ApiResult<SimpleStreamAnalyticsResponse, DataError>? {

        val googleAdIdValue = getGoogleAdId.invoke()
        val simpleStreamCompanyId = "SIMPLESTREAM_COMPANY_ID"
        val country = Locale.getDefault().country
        val language = Locale.getDefault().language
        val pageURL = context.getString(AppResources.string.simple_stream_page_url)
        // Manufacturer and model are joined by one space.
        val agent = Build.MANUFACTURER + " " + Build.MODEL
        val deviceCountry = Locale.getDefault().country
        val resolution = "0"
        val subdomain = "stationProd"

        val request = SimpleStreamAnalyticsBundle(
            companyId = simpleStreamCompanyId,
            user = googleAdIdValue,
            countryCode = country,
            deviceLanguage = language,
            brightCoveStationId = pageURL,
            streamType = "live",
            streamUrl = streamUrl,
            playerScreenSize = playerDimensions,
            brandName = subdomain,
            appVersion = "56.2.6.40165",
            device = agent,
            platform = "android",
            downloadableContent = resolution,
            regionCode = deviceCountry
        )
        return simpleStreamRepository.getSimpleStreamAnalytics(request)
    }

    /**
     * Suspends until user data emits once and returns the value from that snapshot only.
     */
    suspend fun getUserCpn(): String {
        return userPreferences.observeUserData().first().userCpn
    }

    fun buildVideoOptions(
        data: SimpleStreamAnalyticsResponse,
        contentTitle: String?
    ): VideoOptions {
        val contentMetadata = mapOf(
            "accountCode" to data.accountCode,
            "appName" to data.appName,
            "releaseVersion" to data.appReleaseVersion,
            "genre" to data.contentMetadata.genre,
            "year" to data.contentMetadata.year,
            "language" to data.contentMetadata.language
        )

        val builder = VideoOptions.Builder<Nothing>()
        // Options start from a default build and are then overwritten. The contentTitle parameter
        // and the local contentMetadata shadow the properties, hence the explicit this. on those
        // two.
        val options = builder.build().apply {
            this.contentTitle = contentTitle
            program = data.contentProgram
            contentDuration = data.contentDuration
            isLive = data.contentIsLive
            contentResource = data.contentResource
            this.contentMetadata = contentMetadata
            contentStreamingProtocol = data.contentStreamingProtocol
            contentSeason = data.contentSeason
            contentChannel = data.contentChannel
            contentId = data.contentId
            contentType = data.contentType
            contentGenre = data.contentGenre
            contentContractedResolution = data.contentContractedResolution
            contentCustomDimension1 = data.contentCustomDimension1
            contentCustomDimension2 = data.contentCustomDimension2
            contentCustomDimension3 = data.contentCustomDimension3
            contentCustomDimension4 = data.contentCustomDimension4
            contentCustomDimension5 = data.contentCustomDimension5
            contentCustomDimension6 = data.contentCustomDimension6
            contentCustomDimension7 = data.contentCustomDimension7
            contentCustomDimension8 = data.contentCustomDimension8
            contentCustomDimension9 = data.contentCustomDimension9
            contentCustomDimension10 = data.contentCustomDimension10
            contentCustomDimension11 = data.contentCustomDimension11
            contentCustomDimension12 = data.contentCustomDimension12
            contentCustomDimension13 = data.contentCustomDimension13
            contentCustomDimension14 = data.contentCustomDimension14
            contentCustomDimension15 = data.contentCustomDimension15
        }

        return options
    }

    /**
     * The flag is read on every call and is not cached here.
     */
    fun isNpawEnabled(): Boolean = featureConfig.isEnabled(FeatureFlag.IS_NPAW_ENABLED)

    fun isPreRollAdsEnabled(): Boolean = featureConfig.isEnabled(FeatureFlag.PRE_ROLL_ADS)


    fun registerEventListeners(eventEmitter: EventEmitter, preRollAd: String) {
        eventEmitter.on(EventType.DID_SET_SOURCE) { event ->
            onDidSetSource(
                event
            )
        }

        eventEmitter.on(EventType.AD_STARTED) { event ->
            onAdStarted(
                event
            )
        }

        eventEmitter.on(EventType.DID_FAIL_TO_PLAY_AD) { event ->
            onDidFailToPlayAd(
                event
            )
        }

        eventEmitter.on(EventType.AD_COMPLETED) { event ->
            onAdCompleted(
                event
            )
        }


        // The pre-roll tag is captured when the listeners are registered, so every
        // ADS_REQUEST_FOR_VIDEO from this emitter uses that value.
        eventEmitter.on(EventType.ADS_REQUEST_FOR_VIDEO) { event ->
            requestAdsForVideo(preRollAd, eventEmitter, event)
        }
    }

    fun trackAction(
        action: AnalyticsAction,
        isAutomated: Boolean = false,
    ) {
        // Runs in viewModelScope, so pending tracking is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // A null actionMap or an unmapped action still sends the event, with an empty
            // navigation name.
            val eventActionMap = analyticsTracker.actionMap?.get(action) ?: ""
            val eventAction = hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to eventActionMap,
                "event_navigation_browsing_method" to if (isAutomated) {
                    "automated"
                } else {
                    "click"
                }
            )
            analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(eventAction))
        }
    }

    fun trackAction(
        stationId: String?,
        title: String?,
        analyticsAction: AnalyticsAction,
        duration: Long? = null,
        position: Long? = null,
    ) {
        // The null and range checks run inside the coroutine, so the call always returns
        // immediately.
        viewModelScope.launch {
            // Both ids are required before anything is tracked, including the back-button
            // navigation event.
            if (title == null) return@launch
            if (stationId == null) return@launch

            // BACK_BUTTON sends a navigation event and then falls through. It is neither PLAY nor
            // STOP, so it returns at the next check.
            if (analyticsAction == AnalyticsAction.BACK_BUTTON) {
                val eventActionMap = analyticsTracker.actionMap?.get(analyticsAction) ?: ""
                val eventAction = hashMapOf(
                    "event_navigation_action" to "navigation",
                    "event_navigation_name" to eventActionMap,
                    "event_navigation_browsing_method" to "click",
                    "media_name" to title
                )
                analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(eventAction))
            }

            // Only PLAY and STOP go on to produce a player event.
            if (analyticsAction !in listOf(
                    AnalyticsAction.PLAY,
                    AnalyticsAction.STOP
                )
            ) return@launch

            // Player events need both values and reject negatives. Zero is allowed, so duration 0
            // with position 0 is still tracked.
            if (duration == null || position == null) return@launch
            if (duration < 0 || position < 0) return@launch

            val eventActionMap = analyticsTracker.actionMap?.get(analyticsAction) ?: ""
            val brightcoveTracking = mutableMapOf<String, String>()
            brightcoveTracking.putAll(
                videoMapper.buildEventProperties(
                    action = eventActionMap,
                    videoId = stationId,
                    videoName = title,
                    duration = duration,
                    position = position
                )
            )

            analyticsTrackingUseCase.track(TrackingEvent2.PlayerEvent(brightcoveTracking))
        }
    }
}
