package com.velvatix.mobile.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import app.alexa.AlexaUrls
import app.auth.AuthenticationUrls
import app.auth.NbCredentials
import app.di.TealiumModule
import com.tealium.internal.data.Dispatch
import com.tealium.internal.listeners.DispatchQueuedListener
import app.keys.BuildInfoProvider
import app.norrilor.NorrilorServiceImpl
import app.notification2.Notification2
import app.overlay.MessageOverlayActions
import app.services.ConsentState
import com.google.gson.Gson
import com.velvatix.mobile.core.alexa.AlexaRepository
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.notifications.NotificationManager2
import com.velvatix.mobile.databinding.FragmentAlexaBinding
import com.velvatix.mobile.ui.alexa.AlexaLinkViewModel
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragmentInjector
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment_MembersInjector
import app.analytics.welredor.WelredorServiceImpl
import app.services.FeatureFlags
import androidx.car.app.connection.CarConnection
import android.view.View
import com.welredor.android.Welredor
import com.welredor.queryengine.queries.ProjectDefinition
import data.result.ApiResult
import feature.web.WebActivityActions
import java.time.Clock
import java.util.Date
import java.util.UUID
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
import storage.SessionStorage
import androidx.datastore.core.DataStoreFactory
import app.analytics.api.TrackingConfig2
import app.auth.AuthConfig
import app.di2.AppModule
import app.settings.nav.SettingsActions
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.databinding.FragmentSettingsBinding
import com.velvatix.mobile.ui.settings.SettingPageViewModel
import com.velvatix.mobile.ui.settings.SettingsFragment
import com.velvatix.mobile.ui.settings.SettingsFragmentEntryPoint
import com.velvatix.mobile.ui.settings.SettingsFragment_MembersInjector
import com.velvatix.mobile.utils.ConsentCallbacks
import java.io.File
import kotlinx.coroutines.SupervisorJob
import login.navigation.LoginActions
import org.junit.Assert.assertFalse

/** The Alexa, podcast episodes and settings screens open through [ScreenHost] and show their view model's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class SettingsScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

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
    private val session = object : SessionStorage {
        override fun saveCredentials(nbCredentials: NbCredentials) {}
        override suspend fun get(refresh: Boolean): NbCredentials? = NbCredentials("id-1", "access-1", "Bearer", null, Date(), null)
        override fun hasCredentials() = true
        override fun clearCredentials() {}
    }
    private val triggers = mutableMapOf<String, String?>()
    private val push = object : NotificationManager2 {
        override fun initialize() {}
        override fun login(userId: String) {}
        override fun logout() {}
        override fun hasPushPermission() = true
        override fun setPushEnabled(enabled: Boolean) {}
        override fun isInitialized() = true
        override fun setNotificationHandler(onNotificationReceived: (Notification2) -> Unit) {}
        override fun addTag(key: String, value: String) {}
        override fun addTrigger(key: String, value: String?) { triggers[key] = value }
    }

    private val tealium = TealiumModule.provideTealium(app)
    private val sent = mutableListOf<Dispatch>().also { list -> tealium.addEventListener(DispatchQueuedListener { list += it }) }
    private val helper = AnalyticsHelperImpl(tealium, Gson(), AnalyticsEventsLocalLogger(), app)
    private val profiles = UserProfileRepositoryImpl(app.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())
    private val adId = GoogleAdvertisementIdProviderImpl(Dispatchers.Unconfined, app)
    private val tracking = AnalyticsTrackingUseCase(
        helper, profiles, adId, NorrilorServiceImpl(app),
        BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false),
        CarModeDetectorImpl(app, CarConnection(app)), AccessibilityStateProviderImpl(app), consent,
        Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined),
    )
    private val pages = PageAnalyticsProviderImpl(app)
    private val pageParams = AnalyticsPageParamsUseCase(helper)
    private val welredorPages = WelredorEventUseCase(
        WelredorServiceImpl(
            Welredor(
                app, UUID.randomUUID(), UUID.randomUUID(),
                ProjectDefinition.fromJson(
                    """{"queries": {"queries": {}, "literalsLookup": [], "eventsLookup": [], "propertiesLookup": [],
                       "eventSegments": {}, "stateSyncReplays": []}, "queries_metadata": {}}""",
                ),
            ),
        ),
        profiles, session, pages, consent, flags,
    )
    private val overlays = mutableListOf<String>()
    private val overlay = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageOverlayActions::class.java),
    ) { _, method, _ -> overlays += method.name; null } as MessageOverlayActions
    private val web = object : WebActivityActions { override fun openUrl(url: String) {} }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun alexaScreenShowsTheUnlinkedAccountAsLinkable() {
        val repository = object : AlexaRepository {
            override suspend fun getProfile(accountUid: String): ApiResult<AlexaUrls, DataError> = error("not used")
            override suspend fun getLinkStatus(userTokenId: String): ApiResult<AlexaLinkStatus, DataError> =
                ApiResult.Success(AlexaLinkStatus.NOT_LINKED)
        }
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
        assertEquals(app.getString(com.velvatix.mobile.R.string.alexa_link), views.actionButton.text.toString())
        assertTrue(views.actionButton.isEnabled)
        assertEquals(View.GONE, views.progressBar.visibility)
        assertEquals("false", triggers["alexaLinked"])
    }

    @Test
    fun settingsShowTheAccountRowsOfASignedInUser() {
        val urls = AuthenticationUrls("http://localhost/", "http://localhost/", "profile", "product", "verify", "out", "prefs")
        val preferences = UserPreferencesRepositoryImpl(
            UserPreferencesDataSource(
                DataStoreFactory.create(UserPreferencesSerializer(), scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) {
                    File(app.filesDir, "user_${System.nanoTime()}.pb")
                },
                AppModule().provideAppInfo(),
            ),
        )
        val inAppMessages = object : TrackingConfig2 {
            override fun setUserId(userId: String) {}
            override fun setConsent(allowWeb: Boolean) {}
        }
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
            SettingsFragment_MembersInjector.injectConsentProvider(fragment, object : ConsentCallbacks {
                override fun onConsentAccepted() {}
                override fun onConsentRejected() {}
            })
            SettingsFragment_MembersInjector.injectBuildInfoProvider(fragment, BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false))
            SettingsFragment_MembersInjector.injectSettingsActions(fragment, java.lang.reflect.Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(SettingsActions::class.java),
            ) { _, _, _ -> null } as SettingsActions)
            SettingsFragment_MembersInjector.injectLoginActions(fragment, object : LoginActions {
                override fun navigateToLogin(isSignUp: Boolean, isLogout: Boolean, isRegistrationComplete: Boolean) {}
            })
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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        views.settingsContent.buttonContact.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(screen.requireActivity()).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        val mail = shadowOf(screen.requireActivity()).nextStartedActivity
        assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("Application Version: 56\n"))
        // Shown, the screen sends its page view.
        assertEquals(listOf("settings"), sent.filter { it.get("tealium_event_type") == "view" }.map { it.get("page_name") })
    }
}
