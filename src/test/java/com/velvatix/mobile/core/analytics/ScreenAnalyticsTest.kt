/*
 * Checks that screen, button and player events become the expected key-value maps for Tealium,
 * with Welredor segments and Firebase alongside. Most tests build the analytics stack from the
 * ProgramAnalytics fake and read the Tealium events it queues in order. The media test instead
 * builds a real Tealium helper and reads the maps BuildMediaAnalytics returns. Welredor evaluates
 * a project definition holding one query, whose result id is 7, on page views.
 */
package com.velvatix.mobile.core.analytics

import analytics.TrackingEvent2
import android.app.Application
import android.os.Looper
import app.analytics.welredor.WelredorServiceImpl
import app.di.TealiumModule
import app.keys.MediaLibraryVersionProvider
import app.media.MediaType
import app.media.NbMedia
import com.google.gson.Gson
import com.velvatix.mobile.core.analytics.model.FirebaseAnalyticsMessage
import com.velvatix.mobile.core.analytics.model.MediaAction
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel
import com.velvatix.mobile.ui.errorscreen.OverlayType
import com.welredor.android.Welredor
import com.welredor.android.activations.AdServerIds
import com.welredor.queryengine.queries.ProjectDefinition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.account.UserProfile
import java.time.Duration
import java.util.UUID
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.ProgramAnalytics

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenAnalyticsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // Test doubles for the consent UI, the flag service and the sign-in store.
    private val consent = Consent()
    /**
     * Default flags and a credential store with nothing saved, so the user counts as signed out.
     */
    private val flags = Flags()
    private val signedOut = CredentialStore()

    // Segment 7: a page view by a signed-out user.
    private val welredor = Welredor(
        app, UUID.randomUUID(), UUID.randomUUID(),
        ProjectDefinition.fromJson(
            """
            {"queries": {
               "queries": {"out": {"c": "cw", "i": [0, {"c": "pe", "i": [0, "logged out"]}, {"c": "ge", "i": [1]}]}},
               "literalsLookup": [], "eventsLookup": ["Pageview"],
               "propertiesLookup": [["properties", "user", "status"]],
               "eventSegments": {"Pageview": ["out"]}, "stateSyncReplays": []
             },
             "queries_metadata": {"out": "7"}}
            """.trimIndent()
        ),
    )

    @Test
    fun overlayPageViewAndButtonReachTealiumWelredorAndFirebase() {
        // Builds a fresh stack for this test. sent holds the Tealium events in the order they were
        // tracked.
        val analytics = ProgramAnalytics(app, consent, flags, signedOut)
        val queued = analytics.sent
        val helper = analytics.helper
        val profiles = analytics.profiles
        // Stores cpn 42, which later shows up as customer_id "CPN:42".
        profiles.saveUserProfile(UserProfile("42", "f", "30", null, null, null, null, false, "", null))
        val pages = analytics.pages
        val welredorPages = WelredorServiceImpl(welredor)
        // Wires the overlay view model to the Tealium tracker and page state, plus a Welredor use
        // case that reads the same profiles, consent and flags.
        val overlay = ErrorScreenViewModel(
            analytics.tracking, pages, analytics.pageParams,
            WelredorEventUseCase(welredorPages, profiles, signedOut, pages, consent, flags),
        )

        // The Alexa error overlay is shown, then its button tapped.
        overlay.trackOverlayView(OverlayType.ALEXA_ERROR)
        // The tap becomes the second queued event, of type "link".
        overlay.trackOverlayButtonClick(OverlayType.ALEXA_ERROR)
        // Also logs the Firebase event; none of the assertions read it.
        FirebaseEventUseCase(helper, flags).logFirebaseEvent(FirebaseAnalyticsMessage.LISTEN_LIVE)
        // Runs posted work so that the queued events and the Welredor result exist before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly two Tealium events, a view then a link; the Firebase event adds nothing to this
        // queue.
        assertEquals(listOf("view", "link"), queued.map { it.get("tealium_event_type") })
        val view = queued[0]
        assertEquals(listOf("alexa linking error", "settings", "error page"), listOf("page_name", "page_section", "page_type").map { view.get(it) })
        assertEquals("Analytics app name android app", view.get("page_site_name"))
        assertEquals("CPN:42", view.get("customer_id"))
        assertEquals("00000000-0000-0000-0000-000000000000", view.get("customer_id_aaid"))
        assertEquals("consent-1", view.get("sourcepoint_consent"))
        // The three defaults that go out with every view.
        assertEquals(listOf("false", "off", "9.1"), listOf("auto_connection", "accessibility_screen_reader", "app_version").map { view.get(it) })
        // Without linked audiences no segments are sent.
        assertEquals(null, view.get("norrilor_segments"))
        assertEquals("Analytics alexa error button", queued[1].get("event_navigation_name"))
        assertEquals("TEALIUM_PROFILE", queued[1].get("profile"))
        // The helper keeps the last page view's data. Media events read this to build their
        // position.
        assertEquals("alexa linking error", helper.getPageDataOrEmpty()["page_name"])
        // The Welredor page view counted for the signed-out segment.
        assertEquals("[7]", welredorPages.getItem(AdServerIds.DFP_AD_SERVER))
    }

    @Test
    fun playerEventsCarryTheLastPageAndTheirPositionInTheMedia() {
        // A real Tealium instance from the module. Only the maps built here are checked, not what
        // Tealium sends.
        val tealium = TealiumModule.provideTealium(app)
        val helper = AnalyticsHelperImpl(tealium, Gson(), AnalyticsEventsLocalLogger(), app)
        // The library version string given here comes back as media_player.
        val media = BuildMediaAnalytics(helper, MediaLibraryVersionProvider("media3 1.4"))
        // A 6-minute podcast episode, i.e. 360,000 ms.
        val episode = NbMedia("ep-1", "s1", "Episode", "", "", "u", "a", MediaType.Podcast, Duration.ofMinutes(6))

        // Before any page view the position has no page name.
        val beforePage = media.buildParams(episode, offset = 90_000, action = MediaAction.STOP)
        // 90,000 ms is 00:01:30 and 25% of 360,000, so it falls in "0-25". With no page name yet,
        // the position is " page". STOP is reported as "audio pause".
        assertEquals(listOf("audio pause", " page", "0-25", "00:01:30", "ep-1"),
            listOf("event_media_action", "media_position", "media_segment", "media_offset", "media_id").map { beforePage[it] })

        // Sets page_name "episodes", so later positions read "episodes page".
        helper.trackData(TrackingEvent2.PageEvent(mapOf("page_name" to "episodes")))
        // 300,000 of 360,000 ms is about 83%, so the segment is "76-100". heartbeatMinutes 5 gives
        // "5 minutes".
        val afterPage = media.buildParams(episode, offset = 300_000, action = MediaAction.HEART_BEAT, heartbeatMinutes = 5)
        assertEquals(listOf("heart beat events", "episodes page", "76-100", "5 minutes", "media3 1.4"),
            listOf("event_media_action", "media_position", "media_segment", "heartbeat_duration", "media_player").map { afterPage[it] })
        // A negative offset counts as the start; from the minibar the position is the minibar.
        episode.putExtra("fromMinibar", true)
        // With the minibar extra on the episode, the position becomes "audio minibar" whatever
        // page came last.
        val fromMinibar = media.buildParams(episode, offset = -5, action = MediaAction.PLAY)
        assertEquals(listOf("audio play", "audio minibar", "00:00:00"),
            listOf("event_media_action", "media_position", "media_offset").map { fromMinibar[it] })
    }

    @Test
    fun trackingParamsLeaveOutWhatIsUnknownAndMarkMissingConsent() {
        // No consent string and no stored profile.
        val tracking = ProgramAnalytics(app, Consent(string = ""), flags, signedOut).tracking
        // No profile and no ad id, so no customer keys are added.
        val params = tracking.buildTrackingParams(userProfile = null, googleAdId = "", isAutoConnection = true)
        // Exact map equality: any extra key fails the test. The missing consent string is reported
        // as "NONE".
        assertEquals(
            mapOf("auto_connection" to "true", "accessibility_screen_reader" to "off", "sourcepoint_consent" to "NONE", "app_version" to "9.1"),
            params,
        )
    }
}
