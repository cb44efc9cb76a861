/*
 * Robolectric tests that open AlexaLinkingFragment and SettingsFragment through ScreenHost, let
 * the main looper run, and then read the bound views. Each test passes ScreenHost.open two
 * lambdas: one builds the view model by hand, and the other receives the fragment and injects its
 * members. No part of either screen comes from a dependency graph. Both screens get the same
 * ProgramAnalytics parts, and its sent list is where the settings test looks for page-view events.
 * Coroutine work uses Dispatchers.Unconfined, so it starts on the calling thread instead of a
 * pool.
 */
package com.velvatix.mobile.ui

import android.app.Application
import android.os.Looper
import app.alexa.AlexaUrls
import app.auth.AuthenticationUrls
import app.auth.NbCredentials
import app.overlay.MessageOverlayActions
import com.velvatix.mobile.core.alexa.AlexaRepository
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.databinding.FragmentAlexaBinding
import com.velvatix.mobile.ui.alexa.AlexaLinkViewModel
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragmentInjector
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment_MembersInjector
import android.view.View
import data.result.ApiResult
import feature.web.WebActivityActions
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.analytics.api.TrackingConfig2
import app.auth.AuthConfig
import app.settings.nav.SettingsActions
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.databinding.FragmentSettingsBinding
import com.velvatix.mobile.ui.settings.SettingPageViewModel
import com.velvatix.mobile.ui.settings.SettingsFragment
import com.velvatix.mobile.ui.settings.SettingsFragmentEntryPoint
import com.velvatix.mobile.ui.settings.SettingsFragment_MembersInjector
import com.velvatix.mobile.utils.ConsentCallbacks
import login.navigation.LoginActions
import org.junit.Assert.assertFalse
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.ProgramAnalytics
import com.velvatix.mobile.fakes.Push

/** The Alexa, podcast episodes and settings screens open through [ScreenHost] and show their view model's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class SettingsScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val consent = Consent()
    private val flags = Flags()
    /**
     * Holding these credentials makes the user signed in, which the settings test needs before it
     * can expect its account rows.
     */
    private val session = CredentialStore(NbCredentials("id-1", "access-1", "Bearer", null, Date(), null))
    private val push = Push(permission = true)
    /**
     * The Alexa test reads push trigger values from this map, keyed by name and stored as strings.
     */
    private val triggers = push.triggers

    /**
     * ProgramAnalytics wires the consent, flag and session objects together. It is then taken
     * apart so each part can be passed on its own to the view model constructors.
     */
    private val analytics = ProgramAnalytics(app, consent, flags, session)
    private val sent = analytics.sent
    private val helper = analytics.helper
    private val profiles = analytics.profiles
    private val adId = analytics.adId
    private val tracking = analytics.tracking
    private val pages = analytics.pages
    private val pageParams = analytics.pageParams
    private val welredorPages = analytics.welredorPages
    private val overlays = mutableListOf<String>()
    /**
     * A JDK dynamic proxy implements MessageOverlayActions. Every call appends the method name to
     * overlays and returns null, which works for Unit or nullable returns but throws
     * NullPointerException for a primitive return type.
     */
    private val overlay = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageOverlayActions::class.java),
    ) { _, method, _ -> overlays += method.name; null } as MessageOverlayActions
    private val web = object : WebActivityActions { override fun openUrl(url: String) {} }

    /**
     * Runs every task already due on the paused main looper without moving its clock, so delayed
     * tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun alexaScreenShowsTheUnlinkedAccountAsLinkable() {
        // Opening the screen should reach only getLinkStatus; a call to getProfile fails the test
        // through error().
        val repository = object : AlexaRepository {
            override suspend fun getProfile(accountUid: String): ApiResult<AlexaUrls, DataError> = error("not used")
            override suspend fun getLinkStatus(userTokenId: String): ApiResult<AlexaLinkStatus, DataError> =
                ApiResult.Success(AlexaLinkStatus.NOT_LINKED)
        }
        // The arguments are the fragment, the injector interface, the view model class, a factory
        // for the view model, and a block that fills the fragment's members.
        val screen = ScreenHost.open(AlexaLinkingFragment(), AlexaLinkingFragmentInjector::class.java, AlexaLinkViewModel::class.java, {
            AlexaLinkViewModel(
                repository, adId, tracking, pageParams, pages, welredorPages,
                AuthenticationUrls("http://localhost/", "http://localhost/", "profile", "product", "verify", "out", "prefs"),
                Dispatchers.Unconfined, helper, session, push,
            )
        }, {
            AlexaLinkingFragment_MembersInjector.injectMessageOverlayActions(it as AlexaLinkingFragment, overlay)
            AlexaLinkingFragment_MembersInjector.injectWebActivityActions(it, web)
        })
        idle()
        val views = FragmentAlexaBinding.bind(screen.requireView())
        // With NOT_LINKED the action button offers alexa_link and stays enabled, and the progress
        // bar is gone. The push trigger "alexaLinked" holds the string "false", not a boolean.
        assertEquals(app.getString(com.velvatix.mobile.R.string.alexa_link), views.actionButton.text.toString())
        assertTrue(views.actionButton.isEnabled)
        assertEquals(View.GONE, views.progressBar.visibility)
        assertEquals("false", triggers["alexaLinked"])
    }

    @Test
    fun settingsShowTheAccountRowsOfASignedInUser() {
        val urls = AuthenticationUrls("http://localhost/", "http://localhost/", "profile", "product", "verify", "out", "prefs")
        // The view model and ShowTaldeZoUseCase get this same preferences object, so they read one
        // store.
        val preferences = analytics.preferences()
        val inAppMessages = inert<TrackingConfig2>()
        val screen = ScreenHost.open(SettingsFragment(), SettingsFragmentEntryPoint::class.java, SettingPageViewModel::class.java, {
            SettingPageViewModel(
                AuthConfig("ilc", "app"), session, adId, helper, preferences, profiles, tracking, pageParams,
                welredorPages, pages, urls, flags,
            )
        }, {
            val fragment = it as SettingsFragment
            SettingsFragment_MembersInjector.injectConsentInfoProvider(fragment, consent)
            SettingsFragment_MembersInjector.injectShowTaldeZoUseCase(
                fragment, ShowTaldeZoUseCase(inAppMessages, preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            )
            SettingsFragment_MembersInjector.injectAuthenticationUrls(fragment, urls)
            SettingsFragment_MembersInjector.injectConsentProvider(fragment, inert<ConsentCallbacks>())
            SettingsFragment_MembersInjector.injectBuildInfoProvider(fragment, analytics.buildInfo)
            // Every SettingsActions call is answered with null, so navigation requests from the
            // screen do nothing.
            SettingsFragment_MembersInjector.injectSettingsActions(fragment, java.lang.reflect.Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(SettingsActions::class.java),
            ) { _, _, _ -> null } as SettingsActions)
            SettingsFragment_MembersInjector.injectLoginActions(fragment, inert<LoginActions>())
            SettingsFragment_MembersInjector.injectWebActivityActions(fragment, web)
        })
        idle()
        val views = FragmentSettingsBinding.bind(screen.requireView())
        // Signed in with every flag on: the account rows show, the sign-in button does not.
        assertTrue(views.buttonSignOut.visibility == View.VISIBLE)
        assertTrue(views.settingsContent.buttonAlexaLinking.visibility == View.VISIBLE)
        assertTrue(views.settingsContent.buttonPushNotifications.visibility == View.VISIBLE)
        assertFalse(views.buttonRegisterOrSign.visibility == View.VISIBLE)
        // The manifest's version: the Version row shows it whole, the feedback mail its major part.
        assertEquals("56.2.6.40165", views.versionRow.secondText.text.toString())
        // Delayed main-looper work due within the next second runs before the Contact button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        views.settingsContent.buttonContact.performClick()
        // The mail intent may start only after asynchronous work. The loop polls for up to ten
        // real seconds, moving the looper 100 ms per pass, until the shadow activity records a
        // started activity.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(screen.requireActivity()).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        // Reading nextStartedActivity takes the intent off the shadow's queue. For the version
        // 56.2.6.40165 the text must hold "56" followed by a newline, so "56.2" or "560" would not
        // match.
        val mail = shadowOf(screen.requireActivity()).nextStartedActivity
        assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("Application Version: 56\n"))
        // Shown, the screen sends its page view.
        assertEquals(listOf("settings"), sent.filter { it.get("tealium_event_type") == "view" }.map { it.get("page_name") })
    }
}
