package com.velvatix.mobile.ui.brightcove

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.car.app.connection.CarConnection
import androidx.datastore.core.DataStoreFactory
import app.analytics.welredor.WelredorServiceImpl
import app.di.TealiumModule
import app.di2.AppModule
import app.keys.BuildInfoProvider
import app.norrilor.NorrilorServiceImpl
import app.services.ConsentState
import app.services.FeatureFlags
import app.simplestream.di.BrightcoveNetworkModule
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.event.EventType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.gson.Gson
import com.npaw.NpawPlugin
import com.npaw.NpawPluginProvider
import com.npaw.brightcove.BrightcoveAdapter
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepositoryImpl
import com.velvatix.mobile.core.data.LocalApi
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.NetworkBackoffUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.network.AndroidNetworkObserver
import com.velvatix.mobile.core.network.ApiHost
import com.welredor.android.Welredor
import com.welredor.queryengine.queries.ProjectDefinition
import data.result.ApiResult
import java.io.File
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SessionStorage

/**
 * Job 20: the live-video screen. PlayerBrightcoveActivity is a Hilt activity whose component only
 * DaggerAppComponent builds, so the test joins the view model and the activity's pieces the way
 * the activity does (playUri, createAdsLoader's analytics step, setupPreRollAds, onGetVideoStream).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveVideoTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val api = LocalApi()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val consent = object : ConsentState {
        override fun isConsentGranted() = true
        override fun isConsentRequired() = true
        override fun getConsentString() = "consent-1"
        override fun getCampaignType(): Campaign? = Campaign.GDPR
        override fun isVendorAllowed(vendor: Vendor) = true
    }
    private val flags = object : FeatureFlags {
        override fun initialize() {}
        override fun isEnabled(flag: FeatureFlag) = true
        override fun getVersion() = "1"
        override fun getSourceName() = "test"
    }
    private val signedOut = object : SessionStorage {
        override fun saveCredentials(nbCredentials: app.auth.NbCredentials) {}
        override suspend fun get(refresh: Boolean): app.auth.NbCredentials? = null
        override fun hasCredentials() = false
        override fun clearCredentials() {}
    }

    private fun viewModel(): PlayerBrightcoveViewModel {
        val helper = AnalyticsHelperImpl(TealiumModule.provideTealium(app), Gson(), AnalyticsEventsLocalLogger(), app)
        val profiles = UserProfileRepositoryImpl(app.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())
        val adId = GoogleAdvertisementIdProviderImpl(Dispatchers.Unconfined, app)
        val pages = PageAnalyticsProviderImpl(app)
        val welredor = Welredor(
            app, UUID.randomUUID(), UUID.randomUUID(),
            ProjectDefinition.fromJson(
                """{"queries": {"queries": {}, "literalsLookup": [], "eventsLookup": [], "propertiesLookup": [],
                   "eventSegments": {}, "stateSyncReplays": []}, "queries_metadata": {}}""",
            ),
        )
        val dir = File(app.filesDir, "live_${System.nanoTime()}").apply { mkdirs() }
        return PlayerBrightcoveViewModel(
            AnalyticsTrackingUseCase(
                helper, profiles, adId, NorrilorServiceImpl(app),
                BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false),
                CarModeDetectorImpl(app, CarConnection(app)), AccessibilityStateProviderImpl(app), consent,
                Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined),
            ),
            WelredorEventUseCase(WelredorServiceImpl(welredor), profiles, signedOut, pages, consent, flags),
            BrightcoveMediaTracker(),
            AnalyticsPageParamsUseCase(helper),
            NetworkBackoffUseCase(AndroidNetworkObserver(app, Dispatchers.Unconfined)),
            SimpleStreamRepositoryImpl(BrightcoveNetworkModule.provideStreamService(), BrightcoveNetworkModule.provideAnalyticsService()),
            consent,
            UserPreferencesRepositoryImpl(
                UserPreferencesDataSource(
                    DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { File(dir, "user.pb") },
                    AppModule().provideAppInfo(),
                ),
            ),
            adId,
            flags,
            pages,
        )
    }

    @After
    fun stop() = api.close()

    @Test
    fun stationStreamComesFromTheStreamServiceWithItsAnalyticsAndPreRoll() = runBlocking {
        val base = ApiHost.baseUrl
        api.answer(
            "/simplestream/stream/st1",
            """{"response": {"stream": "${base}media/st1-live.m3u8", "ads": {"provider": "local", "region": "local",
               "prerollAdTag": "${base}ads/preroll?station=st1", "oAuthToken": {"accessToken": "t"}, "projectNumber": "0",
               "networkCode": "0", "liveStreamEventId": "st1", "customAssetKey": "st1",
               "midrollAdTagParameters": {"iu": "/local/st1", "vpa": "auto", "vpmute": "0"}}}}""",
        )
        api.answer(
            "/simplestream/analytics/SIMPLESTREAM_COMPANY_ID",
            """{"accountCode": "acc", "username": "u", "content.title": "t", "content.program": "Morning show",
               "content.duration": 0.0, "content.isLive": true, "content.resource": "${base}media/st1-live.m3u8",
               "content.metadata": {"genre": "radio", "language": "en", "year": "2026"}, "app.name": "Radio",
               "app.releaseVersion": "56.2"}""",
        )
        api.answer(
            "/ads/preroll",
            """<VAST version="3.0"><Ad id="preroll-st1"><InLine><Creatives><Creative><Linear>
               <Duration>00:00:05</Duration></Linear></Creative></Creatives></InLine></Ad></VAST>""",
        )
        val viewModel = viewModel()

        // playUri: the stream of the station from the intent's "stationId" extra.
        viewModel.trackPageView(stationValue = "Morning show", showTitle = "home")
        val response = viewModel.getLiveVideoURL("st1", "Radio", app.packageName, "Morning show")
        val info = (response as ApiResult.Success).data.info
        assertEquals("${base}media/st1-live.m3u8", info.stream)
        val ads = info.ads!!

        // createAdsLoader with NPAW on: the analytics data becomes the plugin's video options.
        NpawPluginProvider.initialize(NpawPlugin.Builder(app, "NPAW_ACCOUNT_CODE"))
        val analytics = viewModel.getSimpleStreamAnalyticsData(app, info.stream, "1080 x 608")
        val options = viewModel.buildVideoOptions((analytics as ApiResult.Success).data, "Morning show")
        assertEquals(listOf("Morning show", "Morning show", true, "${base}media/st1-live.m3u8"),
            listOf(options.contentTitle, options.program, options.isLive, options.contentResource))
        val view = BrightcoveExoPlayerVideoView(app)
        val adapter = NpawPluginProvider.getInstance()!!.videoBuilder().setPlayerAdapter(BrightcoveAdapter(view)).setOptions(options).build()

        // setupPreRollAds, then the stitched stream arrives (onGetVideoStream) and the pre-roll plays.
        assertTrue(viewModel.isPreRollAdsEnabled())
        GoogleIMAComponent.Builder(view, view.eventEmitter).setUseAdRules(true).build()
        viewModel.registerEventListeners(view.eventEmitter, ads.preRollAdTag)
        val adEvents = mutableListOf<String>()
        view.eventEmitter.on(EventType.AD_STARTED) { adEvents += it.type }
        view.eventEmitter.on(EventType.AD_COMPLETED) { adEvents += it.type }
        view.add(Video.createVideo(info.stream, DeliveryType.HLS))
        view.start()
        val deadline = System.currentTimeMillis() + 10_000
        while (!viewModel.adCompleted.value && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }
        assertEquals(listOf(EventType.AD_STARTED, EventType.AD_COMPLETED), adEvents)
        assertTrue(viewModel.adCompleted.value)
        // The service calls in order, then the ad tag and the player loading the station's stream.
        val paths = api.requests.map { it.first }
        assertEquals(listOf("/simplestream/stream/st1", "/simplestream/analytics/SIMPLESTREAM_COMPANY_ID"), paths.take(2))
        assertEquals(setOf("/ads/preroll", "/media/st1-live.m3u8"), paths.drop(2).toSet())
        // The NPAW video view started with the station's options.
        val start = adapter.requests.first { it.service == "/start" }
        assertEquals(listOf("Morning show", "true"), listOf(start.params["title"], start.params["live"]))
        view.stopPlayback()
    }
}
