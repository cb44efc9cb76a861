/*
 * Starts WDWebActivity under Robolectric and checks what its web view loads and the result it
 * finishes with. Before building the activity, open installs an injection hook on HiltStandInApp.
 * The hook sets a credentials repository over an inline SessionStorage, the monitoring service and
 * analytics tracking. open then drives the activity to resumed and idles the main looper.
 * Assertions read the last URL and headers from the web view's shadow and the recorded analytics
 * events.
 */
package com.velvatix.mobile.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.auth.NbCredentials
import com.google.gson.Gson
import com.velvatix.mobile.R
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.ui.HiltStandInApp
import java.util.Date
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
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.ProgramAnalytics

/**
 * The in-app web page opens the URL its intent names; for the Alexa link callback (an authorization
 * code) it first refreshes the sign-in and sends the code and ID token with the page request. Its fields are set as
 * its MembersInjector would (Hilt's components stand in through [HiltStandInApp]); the sign-in service is a stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltStandInApp::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val analytics = ProgramAnalytics(app, Consent(required = false, string = "", campaign = null), Flags(), CredentialStore())
    /**
     * Collects the analytics events the activity tracks, which the back test reads back.
     */
    private val sent = analytics.sent

    private fun open(signedIn: Boolean, extras: Intent.() -> Unit): WDWebActivity {
        // Answers get with credentials whose ID token is "id-token" when signedIn is true and with
        // null otherwise, whatever refresh asks for.
        val session = object : SessionStorage {
            override fun saveCredentials(nbCredentials: NbCredentials) {}
            override suspend fun get(refresh: Boolean) = if (signedIn) NbCredentials("id-token", "access", "Bearer", null, Date(), null) else null
            override fun hasCredentials() = signedIn
            override fun clearCredentials() {}
        }
        val logger = NewRelicMonitoringService(app)
        // Replaced on every open, so each activity built within one test gets the session of its
        // own call.
        HiltStandInApp.injectActivity = {
            val activity = it as WDWebActivity
            WDWebActivity_MembersInjector.injectCredentialsRepository(activity, CredentialsRepositoryImpl(session, logger, IdTokenSessionMapper(Gson(), logger), Dispatchers.Unconfined))
            WDWebActivity_MembersInjector.injectMonitoringService(activity, logger)
            WDWebActivity_MembersInjector.injectAnalyticsTrackingUseCase(activity, analytics.tracking)
        }
        val intent = Intent(app, WDWebActivity::class.java).apply(extras)
        // setup() takes the activity through create, start, resume and visible before the looper
        // is idled.
        return Robolectric.buildActivity(WDWebActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun WDWebActivity.webView() = shadowOf(findViewById<WebView>(R.id.web_view))

    @Test
    fun newsPageLoadsItsUrlAndBackClosesTheScreenWithTracking() {
        val screen = open(signedIn = false) { putExtra("web_url", "http://localhost/news/1"); putExtra(WDWebActivity.NEWS_ARTICLE, true) }
        assertEquals("http://localhost/news/1", screen.webView().lastLoadedUrl)

        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        // Back ends the screen with RESULT_CANCELED and exactly one tracked back event.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(listOf("button : back"), sent.map { it.get("event_navigation_name") })
    }

    @Test
    fun alexaCallbackSendsTheCodeWithAFreshIdTokenOrReportsTheError() {
        val linked = open(signedIn = true) { putExtra("web_url", "http://localhost/alexa"); putExtra("code", "c-1") }
        assertEquals("http://localhost/alexa", linked.webView().lastLoadedUrl)
        // The code goes in its own header, and the ID token goes in the authorization header with
        // the Bearer prefix.
        assertEquals(mapOf(WDWebActivity.AMAZON_AUTH_CODE to "c-1", WDWebActivity.AUTHORIZATION to "Bearer id-token"), linked.webView().lastAdditionalHttpHeaders)

        // With no credentials, the activity finishes at once and flags the failure in its result
        // intent.
        val failed = open(signedIn = false) { putExtra("web_url", "http://localhost/alexa"); putExtra("code", "c-1") }
        assertTrue(failed.isFinishing)
        assertTrue(shadowOf(failed).resultIntent.getBooleanExtra("alexaError", false))
    }
}
