package com.velvatix.mobile.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.analytics.welredor.WelredorServiceImpl
import app.auth.NbCredentials
import app.keys.BuildInfoProvider
import app.norrilor.NorrilorServiceImpl
import app.services.ConsentState
import androidx.car.app.connection.CarConnection
import com.google.gson.Gson
import com.velvatix.mobile.R
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.ui.HiltStandInApp
import app.di.TealiumModule
import com.tealium.internal.data.Dispatch
import com.tealium.internal.listeners.DispatchQueuedListener
import java.time.Clock
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import monitoring.newrelic.NewRelicMonitoringService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SessionStorage

/**
 * Jobs 26 and 34: the in-app web page opens the URL its intent names; for the Alexa link callback (an authorization
 * code) it first refreshes the sign-in and sends the code and ID token with the page request. Its fields are set as
 * its MembersInjector would (Hilt's components stand in through [HiltStandInApp]); the sign-in service is a stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltStandInApp::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val consent = object : ConsentState {
        override fun isConsentGranted() = true
        override fun isConsentRequired() = false
        override fun getConsentString() = ""
        override fun getCampaignType(): Campaign? = null
        override fun isVendorAllowed(vendor: Vendor) = true
    }
    private val tealium = TealiumModule.provideTealium(app)
    private val sent = mutableListOf<Dispatch>().also { list -> tealium.addEventListener(DispatchQueuedListener { list += it }) }

    private fun open(signedIn: Boolean, extras: Intent.() -> Unit): WDWebActivity {
        val session = object : SessionStorage {
            override fun saveCredentials(nbCredentials: NbCredentials) {}
            override suspend fun get(refresh: Boolean) = if (signedIn) NbCredentials("id-token", "access", "Bearer", null, Date(), null) else null
            override fun hasCredentials() = signedIn
            override fun clearCredentials() {}
        }
        val logger = NewRelicMonitoringService(app)
        HiltStandInApp.injectActivity = {
            val activity = it as WDWebActivity
            WDWebActivity_MembersInjector.injectCredentialsRepository(activity, CredentialsRepositoryImpl(session, logger, IdTokenSessionMapper(Gson(), logger), Dispatchers.Unconfined))
            WDWebActivity_MembersInjector.injectMonitoringService(activity, logger)
            WDWebActivity_MembersInjector.injectAnalyticsTrackingUseCase(activity, AnalyticsTrackingUseCase(
                AnalyticsHelperImpl(tealium, Gson(), AnalyticsEventsLocalLogger(), app),
                UserProfileRepositoryImpl(app.getSharedPreferences("user", 0), Gson(), Clock.systemUTC()),
                GoogleAdvertisementIdProviderImpl(Dispatchers.Unconfined, app), NorrilorServiceImpl(app),
                BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false),
                CarModeDetectorImpl(app, CarConnection(app)), AccessibilityStateProviderImpl(app), consent,
                Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined),
            ))
        }
        val intent = Intent(app, WDWebActivity::class.java).apply(extras)
        return Robolectric.buildActivity(WDWebActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun WDWebActivity.webView() = shadowOf(findViewById<WebView>(R.id.web_view))

    @Test
    fun newsPageLoadsItsUrlAndBackClosesTheScreenWithTracking() {
        val screen = open(signedIn = false) { putExtra("web_url", "http://localhost/news/1"); putExtra(WDWebActivity.NEWS_ARTICLE, true) }
        assertEquals("http://localhost/news/1", screen.webView().lastLoadedUrl)

        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(listOf("button : back"), sent.map { it.get("event_navigation_name") })
    }

    @Test
    fun alexaCallbackSendsTheCodeWithAFreshIdTokenOrReportsTheError() {
        val linked = open(signedIn = true) { putExtra("web_url", "http://localhost/alexa"); putExtra("code", "c-1") }
        assertEquals("http://localhost/alexa", linked.webView().lastLoadedUrl)
        assertEquals(mapOf(WDWebActivity.AMAZON_AUTH_CODE to "c-1", WDWebActivity.AUTHORIZATION to "Bearer id-token"), linked.webView().lastAdditionalHttpHeaders)

        val failed = open(signedIn = false) { putExtra("web_url", "http://localhost/alexa"); putExtra("code", "c-1") }
        assertTrue(failed.isFinishing)
        assertTrue(shadowOf(failed).resultIntent.getBooleanExtra("alexaError", false))
    }
}
