/*
 * Opens app screens under Robolectric through ScreenHost, either directly or as a destination of a
 * navigation graph. Each view model is built inside the test from shared analytics pieces and
 * small local implementations of repositories, players and navigators. The test then clicks views
 * and asserts on view state, recorded navigation events, player calls, saved preferences and the
 * analytics records in sent. JUnit makes a new instance of the class for every test, so the
 * class-level lists start empty each time. Main-looper tasks run only when idle() or idleFor() is
 * called. Work on DataStore, Room or other threads is awaited by polling loops with a wall-clock
 * deadline that also idle the looper.
 */
package com.velvatix.mobile.ui

import android.app.Application
import app.schedule.EpisodeData
import com.velvatix.mobile.databinding.FragmentMinibarPlayerBinding
import com.velvatix.mobile.ui.player.minibar.MinibarFragment
import com.velvatix.mobile.ui.player.minibar.MinibarFragmentInjector
import com.velvatix.mobile.ui.player.minibar.MinibarFragment_MembersInjector
import com.velvatix.mobile.ui.player.minibar.MinibarViewModel
import player.nav.FullScreenActions
import session.RemoteSource
import app.binding.LinearLabelBinding
import app.binding.PlayerControlsBinding
import com.velvatix.mobile.ui.livegames.LiveGamesFragment
import com.velvatix.mobile.ui.livegames.LiveGamesFragmentEntryPoint
import com.velvatix.mobile.ui.livegames.LiveGamesFragment_MembersInjector
import com.velvatix.mobile.ui.livegames.LiveGamesViewModel
import livegame.LiveGame
import livegame.Team
import session.NetworkSource
import app.binding.ListRowBinding
import com.velvatix.mobile.core.datastore.OnboardingPreferencesSerializer
import com.velvatix.mobile.core.onboarding.OnboardingAssets
import com.velvatix.mobile.core.onboarding.OnboardingPreferencesDataSourceImpl
import com.velvatix.mobile.core.onboarding.OnboardingScreenMapper
import com.velvatix.mobile.databinding.FragmentOnboardingBinding
import com.velvatix.mobile.onboarding.OnboardingFragment
import com.velvatix.mobile.onboarding.OnboardingFragmentEntryPoint
import com.velvatix.mobile.onboarding.OnboardingFragment_MembersInjector
import com.velvatix.mobile.onboarding.OnboardingViewModel
import app.binding.RadioRowBinding
import app.settings.nav.StationPickerSettingsRoute
import com.velvatix.mobile.station_picker.StationPickerSettingsFragment
import com.velvatix.mobile.station_picker.StationPickerSettingsFragmentEntryPoint
import app.binding.CardPairBinding
import app.stations.StationConfig
import com.velvatix.mobile.databinding.FragmentStationPickerBinding
import com.velvatix.mobile.station_picker.StationPickerFragment
import com.velvatix.mobile.station_picker.StationPickerFragmentEntryPoint
import com.velvatix.mobile.station_picker.StationPickerFragment_MembersInjector
import com.velvatix.mobile.station_picker.StationPickerViewModel
import session.FavoriteStationRepository
import app.binding.InfoRowBinding
import com.velvatix.mobile.databinding.FragmentNowPlayingBinding
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs
import com.velvatix.mobile.feature.full_screen_player.NowPlayingRoute
import com.velvatix.mobile.ui.player.now_playing.NowPlayingFragment
import com.velvatix.mobile.ui.player.now_playing.NowPlayingFragmentInjector
import com.velvatix.mobile.ui.player.now_playing.NowPlayingFragment_MembersInjector
import com.velvatix.mobile.ui.player.now_playing.nowPlayingArgsType
import com.velvatix.mobile.ui.player.now_playing.toUiModel
import kotlin.reflect.typeOf
import recentlyplayed.RecentlyPlayed
import android.content.Intent
import analytics.tracking.TrackingEvent2
import androidx.navigation.fragment.fragment
import app.analytics.api.PlayerController
import app.overlay.MessageOverlayNavGraph
import app.overlay.MessageOverlayRoute
import app.route.ExternalRoute
import app.ui.injection.ExternalAppFragmentEntryPoint
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel
import com.velvatix.mobile.ui.errorscreen.MessageOverlayFragment
import com.velvatix.mobile.ui.errorscreen.MessageOverlayFragmentInjector
import com.velvatix.mobile.ui.errorscreen.MessageOverlayFragment_MembersInjector
import com.velvatix.mobile.ui.errorscreen.OverlayType
import com.velvatix.mobile.ui.external.ExternalAppFragment
import com.velvatix.mobile.ui.external.ExternalAppFragment_MembersInjector
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.datastore.core.DataStoreFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import app.auth.NbCredentials
import app.keys.BuildInfoProvider
import app.media.NbMedia
import app.player.AudioPlayerController
import com.google.gson.Gson
import com.velvatix.mobile.R
import app.evvanor.DurationFormatter
import app.evvanor.OrdinalDayFormatter
import app.evvanor.RelativeDayFormatter
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.databinding.FragmentPodcastEpisodeDetailsBinding
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsEntryPoint
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment_MembersInjector
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModel
import data.result.ApiResult
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.analytics.api.TrackingConfig2
import app.binding.RelativeListBinding
import app.podcasts.adapters.DiscoveryItemCallback
import app.podcasts.nav.PodcastNavigator
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.databinding.FragmentToolbarRecyclerBinding
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragmentInjector
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment_MembersInjector
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryViewModel
import com.velvatix.mobile.ui.podcasts.PodcastsFragment
import com.velvatix.mobile.ui.podcasts.PodcastsFragmentInjector
import com.velvatix.mobile.ui.podcasts.PodcastsFragment_MembersInjector
import com.velvatix.mobile.ui.podcasts.PodcastsViewModel
import podcast.model.Episode
import podcast.model.Podcast
import podcast.model.PodcastsDiscovery
import session.CacheSource
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import com.velvatix.mobile.core.model.data.user.StreamQuality
import com.velvatix.mobile.databinding.FragmentStreamQualityBinding
import com.velvatix.mobile.ui.settings.stream.StreamQualityFragment
import com.velvatix.mobile.ui.settings.stream.StreamQualityFragmentEntryPoint
import com.velvatix.mobile.ui.settings.stream.StreamQualityViewModel
import app.config.PlaceholderManagerImpl
import app.media.MediaType
import app.model.LiveStation
import session.LocalSource
import session.PlayerStateTracker
import com.velvatix.mobile.core.model.data.config.Station
import com.velvatix.mobile.ui.evvanor.EvvaNorViewModel
import com.velvatix.mobile.ui.evvanor.ViewState
import com.velvatix.mobile.databinding.FragmentAccountDeletionBinding
import com.velvatix.mobile.databinding.FragmentPushNotificationsBinding
import com.velvatix.mobile.databinding.FragmentPushNotificationsPopupBinding
import com.velvatix.mobile.databinding.FragmentSponsorBinding
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragment_MembersInjector
import androidx.core.view.isVisible
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.data.repository.SleepTimerRepositoryImpl
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragmentEntryPoint
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment_MembersInjector
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionViewModel
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionState
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsFragment
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsFragmentEntryPoint
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragment
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragmentEntryPoint
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel
import com.velvatix.mobile.ui.sleepTimer.SleepTimerFragment
import com.velvatix.mobile.ui.sleepTimer.SleepTimerFragmentEntryPoint
import com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel
import com.velvatix.mobile.ui.sponsor.SponsorFragment
import com.velvatix.mobile.ui.sponsor.SponsorFragmentEntryPoint
import com.velvatix.mobile.ui.sponsor.SponsorViewModel
import java.io.File
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import login.navigation.LoginActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.AccountRepository
import storage.SessionStorage
import user.account.UserProfile
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.Player
import com.velvatix.mobile.fakes.ProgramAnalytics
import com.velvatix.mobile.fakes.Push
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.fakes.StationConfigs

/**
 * The screens whose sources were missing open through
 * [ScreenHost] and show their view model's state; each view model is built from the program's own
 * classes, with stand-ins only for outside services (player session, OneSignal, sign-in server,
 * consent UI, flags) and the podcast/station data sources.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class ScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // Outside services: consent UI, flag service, OneSignal, the media session player.
    private val consent = Consent()
    private val flags = Flags()
    /**
     * Flips to true only through clearCredentials below; the account-deletion test reads it to
     * prove the stored session was wiped.
     */
    private var sessionCleared = false
    /**
     * get always yields null, and hasCredentials reports true until clearCredentials has been
     * called.
     */
    private val session = object : SessionStorage {
        override fun saveCredentials(nbCredentials: NbCredentials) {}
        override suspend fun get(refresh: Boolean): NbCredentials? = null
        override fun hasCredentials() = !sessionCleared
        override fun clearCredentials() { sessionCleared = true }
    }
    /**
     * Every view model in a test receives its tracking pieces from this one object, so all records
     * the screens emit land in the same sent list.
     */
    private val analytics = ProgramAnalytics(app, consent, flags, session)
    /**
     * Analytics records sent so far, in order; pageNames() and the event-type assertions read it.
     */
    private val sent = analytics.sent
    private val helper = analytics.helper
    private val profiles = analytics.profiles
    private val tracking = analytics.tracking
    private val pages = analytics.pages
    private val pageParams = analytics.pageParams
    private val welredorPages = analytics.welredorPages
    /**
     * Shared preferences store; tests read it back with observeUserData().first() to check what a
     * screen saved.
     */
    private val preferences = analytics.preferences()
    private val events = mutableListOf<NavigationEvent>()
    /**
     * Navigation events go into the test's events list instead of the flow, and the flow never
     * emits, so collectors of it see nothing.
     */
    private val bus = object : NavigationEventBus {
        override val events: Flow<NavigationEvent> = MutableSharedFlow()
        // this@ScreensTest is needed because the object's own events property would otherwise
        // shadow the test's list.
        override fun emit(navigationEvent: NavigationEvent) { this@ScreensTest.events += navigationEvent }
    }

    /**
     * Filled in by the account-deletion view-model factory, so the test can poll that view model's
     * state after the screen owns it.
     */
    private var accountState: AccountDeletionViewModel? = null
    /**
     * Keeps the records whose event-type field is "view" and returns their page names, so its size
     * counts page views. For example, records of types view and link give a list of one name.
     */
    private fun pageNames() = sent.filter { it.get("tealium_event_type") == "view" }.map { it.get("page_name") }

    /**
     * Runs every task already due on the main looper without moving its clock; delayed tasks still
     * need idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Hands the fragment, entry point, reified view-model class and factory to ScreenHost, then
     * drains the looper so the first render and initial state collection have run before any
     * assertion. inject receives the created fragment so a test can set members through the
     * _MembersInjector helpers.
     */
    private inline fun <F : Fragment, reified VM : ViewModel> open(
        fragment: F, entryPoint: Class<*>, noinline viewModel: (SavedStateHandle) -> VM, noinline inject: (Fragment) -> Unit = {},
    ): F = ScreenHost.open(fragment, entryPoint, VM::class.java, viewModel, inject).also { idle() }

    /**
     * Picking the first row starts a five-minute timer. The stop action appears, the header takes
     * the remaining-time id, and the player is left alone until the looper clock passes five
     * minutes. After that the player is stopped and the header id goes back.
     */
    @Test
    fun sleepTimerCountsDownTheChosenDurationAndThenStopsPlayback() {
        val player = Player()
        val screen = open(SleepTimerFragment(), SleepTimerFragmentEntryPoint::class.java, {
            SleepTimerViewModel(tracking, SleepTimerRepositoryImpl(), pageParams, welredorPages, player, pages)
        })
        // The screen marks its header's state by the header's id.
        val header = screen.requireView().findViewById<TextView>(R.id.sleep_timer_header)!!
        val stop = screen.requireView().findViewById<View>(R.id.toolbarListActionButton)!!
        assertEquals(app.getString(R.string.stop_timer_header), header.text.toString())
        assertFalse(stop.isVisible)

        // The first row is five minutes.
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // RecyclerView binds view holders only during layout, so the list gets a fixed 1080 by
        // 1920 layout first; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click's state change reaches the views only after the queued main-looper work runs.
        idle()
        assertTrue(stop.isVisible)
        assertEquals(R.id.remaining_time_text, header.id)
        assertFalse(player.stopped)

        // Moves the looper clock two seconds past the five minutes so the countdown has ended
        // before the player is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5).plusSeconds(2))
        assertTrue(player.stopped)
        assertEquals(R.id.sleep_timer_header, header.id)
        assertTrue(pageNames().isNotEmpty())
    }

    /**
     * One page view is sent on open and nothing is navigated until the clock moves by the view
     * model's own TIMEOUT_MS. Then exactly one SponsorComplete event reaches the bus.
     */
    @Test
    fun sponsorPageIsTrackedAndHandsOverAfterItsTimeout() {
        val screen = open(SponsorFragment(), SponsorFragmentEntryPoint::class.java, { SponsorViewModel(pages, tracking, pageParams, welredorPages) }) {
            // Injecting the bus as the navigator makes the screen's navigation show up in the
            // test's events list.
            com.velvatix.mobile.ui.sponsor.SponsorFragment_MembersInjector.injectNavigator(it as SponsorFragment, bus)
        }
        assertEquals(app.getString(R.string.ui_sponsor_description), FragmentSponsorBinding.bind(screen.requireView()).sponsorImage.contentDescription)
        assertEquals(1, pageNames().size)
        assertTrue(events.isEmpty())
        // Using the view model's constant keeps the wait in step with whatever timeout the screen
        // uses.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(SponsorViewModel.TIMEOUT_MS))
        assertTrue(events.single() is NavigationEvent.SponsorComplete)
    }

    /**
     * With permission granted the toggle starts checked and visible. One click leaves push.enabled
     * false, and sent holds exactly a view record followed by a link record.
     */
    @Test
    fun pushSettingsToggleShowsThePermissionAndSwitchesPush() {
        val push = Push(permission = true)
        val screen = open(PushNotificationsFragment(), PushNotificationsFragmentEntryPoint::class.java, {
            PushNotificationsViewModel(pageParams, tracking, push, preferences, pages, welredorPages)
        })
        val toggle = FragmentPushNotificationsBinding.bind(screen.requireView()).swNotificationToggle
        assertTrue(toggle.isChecked)
        assertTrue(toggle.isVisible)
        toggle.performClick()
        assertEquals(false, push.enabled)
        assertEquals(listOf("view", "link"), sent.map { it.get("tealium_event_type") })
    }

    /**
     * Dismissing the prompt emits exactly one PushPermissionComplete and sends no page view beyond
     * the one from opening.
     */
    @Test
    fun pushPromptRecordsTheChoiceAndLetsStartUpGoOn() {
        val push = Push(permission = false)
        val screen = open(PushNotificationsPopupFragment(), PushNotificationsPopupFragmentEntryPoint::class.java, {
            PushNotificationsPopupViewModel(tracking, pages, pageParams, push, welredorPages, preferences)
        }) { PushNotificationsPopupFragment_MembersInjector.injectNavigator(it as PushNotificationsPopupFragment, bus) }
        // Its buttons ignore taps in the first moments after start-up (debounced clicks).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Clicked only after the one-second idleFor above, so the debounce window has passed.
        FragmentPushNotificationsPopupBinding.bind(screen.requireView()).dismissPushActionButton.performClick()
        idle()
        assertTrue(events.single() is NavigationEvent.PushPermissionComplete)
        assertEquals(1, pageNames().size)
    }

    /**
     * While the prompt is attached, its back handling consumes the press and the activity keeps
     * running. Once the prompt is removed, the press falls through to the activity, which then
     * finishes.
     */
    @Test
    fun pushPromptHoldsBackOnlyWhileItIsShown() {
        val screen = open(PushNotificationsPopupFragment(), PushNotificationsPopupFragmentEntryPoint::class.java, {
            PushNotificationsPopupViewModel(tracking, pages, pageParams, Push(permission = false), welredorPages, preferences)
        }) { PushNotificationsPopupFragment_MembersInjector.injectNavigator(it as PushNotificationsPopupFragment, bus) }
        val activity = screen.requireActivity()
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // Once the prompt is closed, back works in the screen under it again.
        activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Deleting calls the server once and clears the profile, preferences, push login, playback and
     * stored session. It then moves to login and marks the activity intent with
     * accountDeletionComplete.
     */
    @Test
    fun accountDeletionDeletesOnTheServerWipesLocalDataAndGoesToLogin() {
        // Each deleteProfile call is recorded as its three arguments in order.
        val deleted = mutableListOf<List<String>>()
        val server = object : AccountRepository {
            // Throws if called, so a fetch from the server during deletion would fail the test.
            override suspend fun getFromServer(cpn: String, cookie: String) = error("not used")
            override suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>) {}
            override suspend fun deleteProfile(cpn: String, appId: String, header: String) { deleted += listOf(cpn, appId, header) }
        }
        var toLogin = false
        val login = object : LoginActions {
            override fun navigateToLogin(isSignUp: Boolean, isLogout: Boolean, isRegistrationComplete: Boolean) { toLogin = true }
        }
        // According to the assertion below, the profile's "42" and "c=1" values are what the
        // server delete must receive.
        profiles.saveUserProfile(UserProfile("42", null, null, null, null, null, null, false, "c=1", null))
        runBlocking { preferences.setUserCpn("42") }
        // An in-memory Room database; allowMainThreadQueries stops Room from throwing when a DAO
        // is used on the test's main thread.
        val db = Room.inMemoryDatabaseBuilder(app, MediaDatabase::class.java).allowMainThreadQueries().build()
        val push = Push(permission = true)
        val player = Player()
        val logger = monitoring.newrelic.NewRelicMonitoringService(app)
        // Dispatchers.Unconfined runs the repository's coroutine work at once in the calling
        // thread.
        val credentials = CredentialsRepositoryImpl(session, logger, IdTokenSessionMapper(Gson(), logger), Dispatchers.Unconfined)
        val screen = open(AccountDeletionFragment(), AccountDeletionFragmentEntryPoint::class.java, {
            // Kept in accountState as well as returned, so the test can poll the view model's
            // state later.
            accountState = AccountDeletionViewModel(
                server, credentials, profiles, tracking, pageParams, pages, welredorPages, player,
                db.timeMapDao(), db.mediaHistoryDao(), preferences, push,
            )
            accountState!!
        }) {
            AccountDeletionFragment_MembersInjector.injectLoginActions(it as AccountDeletionFragment, login)
        }
        FragmentAccountDeletionBinding.bind(screen.requireView()).buttonDelete.performClick()
        idle()
        // The deletion runs through Room and DataStore threads before the view model reports it.
        val until = System.currentTimeMillis() + 10_000
        // Each pass sleeps 20 ms and drains the main looper so main-thread continuations can run.
        // If the 10 s deadline passes, the assertion below fails with the state still in progress.
        while (accountState!!.state.value == AccountDeletionState.InProgress && System.currentTimeMillis() < until) {
            Thread.sleep(20); idle()
        }
        assertEquals(AccountDeletionState.AccountDeleted, accountState!!.state.value)

        // Exactly one delete call, with the cpn, the app id from resources and the profile's "c=1"
        // value, in that order.
        assertEquals(listOf(listOf("42", app.getString(R.string.delete_profile_app_id), "c=1")), deleted)
        assertEquals(null, profiles.getUserProfile())
        // All three side effects must have happened: push logged out, player stopped and session
        // storage cleared.
        assertTrue(push.loggedOut && player.stopped && sessionCleared)
        assertEquals("", runBlocking { preferences.observeUserData().first() }.userCpn)
        assertTrue(toLogin)
        // The screen records completion as a boolean extra on its activity's intent.
        assertTrue(screen.requireActivity().intent.getBooleanExtra("accountDeletionComplete", false))
    }


    /**
     * The radio group first shows high quality, because nothing is stored yet. Choosing standard
     * stores StreamQuality.MOBILE and replays the currently playing live station.
     */
    @Test
    fun streamQualityShowsTheStoredChoiceAndReloadsTheLiveStationOnChange() {
        val now = java.time.ZonedDateTime.now()
        val station = LiveStation(
            "s1", "s1", "b", "Breakfast", "", "https://stream.localhost/s1", now, now.plusHours(1), "", "",
            false, false, LiveVideoType.NONE, "", "", "Breakfast", null, null, null, false, false,
        )
        val stations = object : LocalSource {
            override val stations: Flow<List<LiveStation>> = flowOf(listOf(station))
            override suspend fun getLiveStation(stationId: String) = station
            override suspend fun sync() {}
        }
        // The player is already on live media for station s1, the same station the local source
        // returns, so a quality change has a live station to reload.
        val playing = NbMedia("m", "s1", "t", "", "", "u", "a", MediaType.Live, java.time.Duration.ZERO)
        val player = Player(current = playing)
        val placeholders = PlaceholderManagerImpl(app)
        val screen = open(StreamQualityFragment(), StreamQualityFragmentEntryPoint::class.java, {
            StreamQualityViewModel(tracking, pageParams, preferences, player, stations, pages, placeholders, welredorPages)
        })
        val views = FragmentStreamQualityBinding.bind(screen.requireView())
        // The stored choice arrives from the preferences store on its own thread.
        val until = System.currentTimeMillis() + 10_000
        // NO_ID means no button is checked yet; the loop ends once the stored choice has been
        // applied or 10 s have passed.
        while (views.radioGroup.checkedRadioButtonId == View.NO_ID && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        // Nothing stored yet: high quality on a normal connection.
        assertTrue(views.high.isChecked)

        // In this test the standard button maps to StreamQuality.MOBILE, as the assertion below
        // expects.
        views.standard.performClick()
        // Reuses the same until, so both waits together share one 10 s deadline.
        while (player.played.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }

        assertEquals(StreamQuality.MOBILE, runBlocking { preferences.observeUserData().first() }.streamQuality)
        assertTrue(views.standard.isChecked)
        // The live station restarts; without its own artwork it shows the station's placeholder.
        assertEquals(listOf("s1" to placeholders.getStation("s1").artworkUrlPlaceholder), player.played.map { it.stationId to it.artworkUrlValue })
    }

    /**
     * Labels of the podcast navigation calls, in the order they were made.
     */
    private val opened = mutableListOf<String>()
    /**
     * Each call appends a label to opened, except episode-details navigation, which records
     * nothing.
     */
    private val podcastNavigator = object : PodcastNavigator {
        override fun navigateBack() { opened += "back" }
        override fun navigateToPodcasts(brandId: String, navOptions: NavOptions?) { opened += "brand $brandId" }
        override fun navigateToPodcastEpisodeDetails(
            brandId: String, podcastId: String, episodeId: String, navOptions: NavOptions?, fragmentNavigatorExtras: Navigator.Extras?,
        ) {}
        override fun navigateToPodcastEpisodes(brandId: String, podcastId: String, navOptions: NavOptions?, fragmentNavigatorExtras: Navigator.Extras?) {
            opened += "episodes $brandId/$podcastId"
        }
    }
    /**
     * The episode-details test expects the duration label for 3_000_000, which equals 3_600_000
     * minus 600_000 from the last two numbers here.
     */
    private val episode = Episode(
        "e7", "p1", "Morning Show", "https://img.localhost/e7.png", "Episode Seven", "All about seven",
        java.time.LocalDateTime.of(2026, 12, 1, 8, 0), "https://audio.localhost/e7.mp3", 600_000, 3_600_000,
    )
    /**
     * One discovery rail: brand b1, "Brand One", holding the single podcast p1.
     */
    private val rail = PodcastsDiscovery("b1", "Brand One", listOf(Podcast("p1", "https://img.localhost/p1.png", "Morning Show", "About mornings")))
    /**
     * Podcast data shared by the discovery, brand and episode tests.
     */
    private val podcasts = object : CacheSource {
        override suspend fun sync() {}
        override fun getPodcastsDiscovery(): Flow<List<PodcastsDiscovery>> = flowOf(listOf(rail))
        // Fails the test if any brand other than b1 is asked for.
        override suspend fun getPodcastsDiscoveryByBrandId(brandId: String) = rail.also { assertEquals("b1", brandId) }
        // Emits the episode only when the id matches "e7"; any other id gets a flow of null.
        override fun getEpisodeByIdFlow(episodeId: String): Flow<Episode?> = flowOf(episode.takeIf { it.id == episodeId })
        override suspend fun getPodcastById(podcastId: String): Podcast? = null
        override suspend fun getEpisodeById(podcastId: String, episodeId: String): Episode? = null
        // Always succeeds with the same episode, whatever ids are passed.
        override suspend fun getOrFetchEpisodeById(podcastId: String, episodeId: String): ApiResult<Episode, DataError.Network> =
            ApiResult.Success(episode)
    }

    /**
     * Gives the receiver a fixed layout and returns it through apply, so calls can chain to
     * findViewHolderForAdapterPosition.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    // The lists fill from the view model's state flow, which may emit after the screen opens.
    private fun RecyclerView.awaitRow(position: Int) {
        // On timeout the method simply returns; the caller's !! on the view holder then throws.
        val until = System.currentTimeMillis() + 5_000
        while (laidOut().findViewHolderForAdapterPosition(position) == null && System.currentTimeMillis() < until) {
            Thread.sleep(20); idle()
        }
    }

    /**
     * The first row shows the brand title. Clicking its header opens brand b1, and clicking its
     * first podcast opens that podcast's episodes. The calls are recorded in that order, and
     * exactly one page view is sent.
     */
    @Test
    fun podcastDiscoveryShowsTheBrandRailsAndOpensAPodcastOrBrand() {
        val screen = open(PodcastsDiscoveryFragment(), PodcastsDiscoveryFragmentInjector::class.java, {
            PodcastsDiscoveryViewModel(podcasts, tracking, pageParams, welredorPages, pages)
        }) {
            PodcastsDiscoveryFragment_MembersInjector.injectPodcastActions(it as PodcastsDiscoveryFragment, podcastNavigator)
            PodcastsDiscoveryFragment_MembersInjector.injectNavController(it, NavController(app))
        }
        idle()
        val rows = FragmentToolbarRecyclerBinding.bind(screen.requireView()).list.laidOut()
        // Row 0 is the only rail, bound with RelativeListBinding to reach its title, header and
        // inner list.
        val row = RelativeListBinding.bind(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Brand One", row.title.text.toString())
        // Moves the clock a second before clicking, as the push-prompt test does for its debounced
        // buttons.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        row.header.performClick()
        // The inner podcast list also needs its own layout before its first view holder exists.
        row.list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("brand b1", "episodes b1/p1"), opened)
        assertEquals(1, pageNames().size)
    }

    /**
     * The callback must report different contents when a rail's podcasts change, here to an empty
     * list, so the adapter rebinds that row.
     */
    @Test
    fun aDiscoveryRailThatLostPodcastsIsRebound() {
        assertFalse(DiscoveryItemCallback.areContentsTheSame(rail, rail.copy(podcasts = emptyList())))
    }

    @Test
    fun brandPodcastsShowTheBrandsGridUnderItsName() {
        // Values passed to setUserId; the assertion expects exactly one call carrying the screen's
        // SCREEN_NAME.
        val triggers = mutableListOf<String>()
        val inAppMessages = object : TrackingConfig2 {
            override fun setUserId(userId: String) { triggers += userId }
            override fun setConsent(allowWeb: Boolean) {}
        }
        // Brand b1 is passed as a fragment argument; it is the only brand the podcasts source
        // accepts.
        val fragment = PodcastsFragment().apply { arguments = Bundle().apply { putString(PodcastsFragment.BRAND_ID_ARG, "b1") } }
        val screen = open(fragment, PodcastsFragmentInjector::class.java, { handle ->
            PodcastsViewModel(tracking, podcasts, pageParams, welredorPages, pages, handle)
        }) {
            PodcastsFragment_MembersInjector.injectPodcastActions(it as PodcastsFragment, podcastNavigator)
            PodcastsFragment_MembersInjector.injectNavController(it, NavController(app))
            // An Unconfined scope and dispatcher make the use case's work run immediately, so
            // triggers is filled by the time the screen has opened.
            PodcastsFragment_MembersInjector.injectShowTaldeZoUseCase(
                it, ShowTaldeZoUseCase(inAppMessages, preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            )
        }
        idle()
        val views = FragmentToolbarRecyclerBinding.bind(screen.requireView())
        assertEquals("Brand One", views.toolbar.title.toString())
        assertFalse(views.errorText.isVisible)
        // One adapter item, matching the single podcast in the b1 rail.
        assertEquals(1, views.list.laidOut().adapter!!.itemCount)
        assertEquals(listOf(PodcastsFragment.SCREEN_NAME), triggers)
    }

    private val loginActions = inert<LoginActions>()

    /**
     * Navigating to the overlay route shows the title and message for its overlay type and hides
     * the sign-up button. Continue pops back to the graph's start destination, after a page view
     * and then a link record.
     */
    @Test
    fun messageOverlayShowsItsTypeFromTheRouteAndClosesOnContinue() {
        val host = ScreenHost.openGraph(MessageOverlayFragmentInjector::class.java, ErrorScreenViewModel::class.java, {
            ErrorScreenViewModel(tracking, pages, pageParams, welredorPages)
        }, {
            MessageOverlayFragment_MembersInjector.injectUserPreferences(it as MessageOverlayFragment, preferences)
            MessageOverlayFragment_MembersInjector.injectLoginActions(it, loginActions)
        }) { MessageOverlayNavGraph().configure(this) }
        // The overlay type travels inside the route object rather than through fragment arguments.
        host.navController.navigate(MessageOverlayRoute(OverlayType.ALEXA_ERROR))
        idle()
        val overlay = host.childFragmentManager.fragments.filterIsInstance<MessageOverlayFragment>().single()
        assertEquals(app.getString(R.string.error_title), overlay.binding.detailText.text.toString())
        assertEquals(app.getString(R.string.alexa_error_message), overlay.binding.messageText.text.toString())
        // Only its own button shows, and the title is drawn above the message.
        assertEquals(View.GONE, overlay.binding.buttonSignUp.visibility)
        // The title has been laid out with some height, and its bottom edge is at or above the top
        // of the message.
        assertTrue(overlay.binding.detailText.height > 0 && overlay.binding.detailText.bottom <= overlay.binding.messageText.top)
        assertEquals(1, pageNames().size)

        // Clicks only count once a second has passed on the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        overlay.binding.buttonContinue.performClick()
        idle()
        // "start" is the route of the graph's starting destination, so this proves the overlay was
        // popped.
        assertEquals("start", host.navController.currentDestination!!.route)
        assertEquals(listOf("view", "link"), sent.map { it.get("tealium_event_type") })
    }

    /**
     * Reaching the external route starts an ACTION_VIEW intent for the configured URL and reports
     * one NewsButtonEvent. The screen then leaves the back stack, so the graph is back on start.
     */
    @Test
    fun externalAppOpensTheConfiguredUrlElsewhereAndLeavesTheBackStack() {
        val branch = mutableListOf<TrackingEvent2>()
        // Records each event passed to setListener; the other members do nothing.
        val branchService = object : PlayerController {
            override fun startPlayback() {}
            override fun setListener(listener: TrackingEvent2) { branch += listener }
            override fun setSource(source: String) {}
            override fun isPlaying() = false
            override fun initialize() {}
        }
        // The view-model factory throws if it is ever called, so the test also shows that the
        // screen never creates that view model.
        val host = ScreenHost.openGraph(ExternalAppFragmentEntryPoint::class.java, ErrorScreenViewModel::class.java, { error("none") }, {
            ExternalAppFragment_MembersInjector.injectBranchTrackingUseCase(it as ExternalAppFragment, BranchEventUseCase(branchService, consent, flags))
        }) { fragment<ExternalAppFragment, ExternalRoute>() }
        host.navController.navigate(ExternalRoute)
        idle()
        // Robolectric keeps the intents an activity starts; this takes the next one the host
        // activity started.
        val started = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to app.getString(R.string.external_app_url), started.action to started.dataString)
        assertEquals(listOf<TrackingEvent2>(TrackingEvent2.NewsButtonEvent), branch)
        // The screen does not stay on the back stack after handing off.
        assertEquals("start", host.navController.currentDestination!!.route)
    }

    /**
     * The route's tracks are listed as title and artist rows. Only the first row shows the
     * now-playing indicator, and its content description reads "Song A by Ann". Close returns to
     * start.
     */
    @Test
    fun nowPlayingListsTheRouteTracksWithThePlayingOneMarked() {
        // lateinit is needed because the inject lambda reads host.navController. That lambda only
        // runs when the fragment is created during navigate, after host has been assigned.
        lateinit var host: androidx.navigation.fragment.NavHostFragment
        host = ScreenHost.openGraph(NowPlayingFragmentInjector::class.java, ErrorScreenViewModel::class.java, { error("none") }, {
            NowPlayingFragment_MembersInjector.injectNavController(it as NowPlayingFragment, host.navController)
        }) { fragment<NowPlayingFragment, NowPlayingRoute>(typeMap = mapOf(typeOf<NowPlayingArgs>() to nowPlayingArgsType)) }
        val now = java.time.ZonedDateTime.now()
        // Song A's time is two minutes after now and Song B's one minute before; the assertion
        // expects only Song A to be marked as playing.
        val tracks = listOf(RecentlyPlayed("Ann", "Song A", now.plusMinutes(2)), RecentlyPlayed("Bob", "Song B", now.minusMinutes(1)))
        host.navController.navigate(NowPlayingRoute(NowPlayingArgs(tracks.map { it.toUiModel(now) })))
        idle()
        val screen = host.childFragmentManager.fragments.filterIsInstance<NowPlayingFragment>().single()
        val views = FragmentNowPlayingBinding.bind(screen.requireView())
        val rows = (0..1).map { InfoRowBinding.bind(views.recentlyPlayedList.laidOut().findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("Song A" to "Ann", "Song B" to "Bob"), rows.map { it.titleText.text.toString() to it.captionText.text.toString() })
        assertEquals(listOf(true, false), rows.map { it.npIndicator.isVisible })
        assertEquals("Song A by Ann", rows[0].root.contentDescription)
        views.closeButton.performClick()
        idle()
        assertEquals("start", host.navController.currentDestination!!.route)
    }

    /**
     * Each saveFavouriteStations call is recorded as cpn, then access token, then the favourites.
     */
    private val saved = mutableListOf<List<String>>()
    /**
     * The server shared by both station-picker tests; only saving favourites records anything.
     */
    private val server = object : AccountRepository {
        override suspend fun getFromServer(cpn: String, cookie: String) = error("not used")
        override suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>) { saved += listOf(cpn, accessToken) + favourites }
        override suspend fun deleteProfile(cpn: String, appId: String, header: String) {}
    }
    private val stationConfigs = StationConfigs()

    /**
     * The action button stays disabled until a station card is picked. Confirming emits
     * StationPickerComplete and stores "onicq102" in preferences and as the push tag
     * favourite_station. The server receives it with the profile's "42" and "c=1" values.
     */
    @Test
    fun stationPickerSavesTheChosenStationLocallyOnTheProfileAndMovesOn() {
        // The saved list expects "c=1" as the access-token argument, so that profile value is what
        // the picker sends.
        profiles.saveUserProfile(UserProfile("42", null, null, null, null, null, null, false, "c=1", null))
        val push = Push(permission = true)
        val screen = open(StationPickerFragment(), StationPickerFragmentEntryPoint::class.java, { handle ->
            StationPickerViewModel(preferences, push, stationConfigs, pages, pageParams, tracking, welredorPages, server, profiles, handle)
        }) { StationPickerFragment_MembersInjector.injectNavigator(it as StationPickerFragment, bus) }
        val views = FragmentStationPickerBinding.bind(screen.requireView())
        views.list.awaitRow(0)
        val first = CardPairBinding.bind(views.list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Dublin’s Q102", first.caption.text.toString())
        // Nothing is selected yet, so the confirm action cannot be used.
        assertFalse(views.actionButton.isEnabled)

        first.root.performClick()
        idle()
        assertTrue(views.actionButton.isEnabled)
        views.actionButton.performClick()
        val until = System.currentTimeMillis() + 10_000
        // Saving runs off the main thread; the loop waits up to 10 s for the navigation event.
        while (events.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        assertTrue(events.single() is NavigationEvent.StationPickerComplete)
        assertEquals("onicq102", runBlocking { preferences.observeUserData().first() }.defaultStationId)
        assertEquals("onicq102", push.tags["favourite_station"])
        assertEquals(listOf(listOf("42", "c=1", "onicq102")), saved)
    }

    /**
     * Inside a graph, tapping the second radio row ("FM104") stores "onicfm104" as the default
     * station and goes back to start without a confirm button.
     */
    @Test
    fun stationPickerInSettingsSavesThePickedStationAndGoesBack() {
        val host = ScreenHost.openGraph(StationPickerSettingsFragmentEntryPoint::class.java, StationPickerViewModel::class.java, { handle ->
            StationPickerViewModel(preferences, Push(true), stationConfigs, pages, pageParams, tracking, welredorPages, server, profiles, handle)
        }, {}) { fragment<StationPickerSettingsFragment, StationPickerSettingsRoute>() }
        host.navController.navigate(StationPickerSettingsRoute)
        idle()
        val screen = host.childFragmentManager.fragments.filterIsInstance<StationPickerSettingsFragment>().single()
        // awaitRow(1) waits for the second row, since the list fills from a state flow after
        // opening.
        val list = FragmentToolbarRecyclerBinding.bind(screen.requireView()).list.apply { awaitRow(1) }
        val row = RadioRowBinding.bind(list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("FM104", row.button.text.toString())
        row.button.performClick()
        val until = System.currentTimeMillis() + 10_000
        // Polls until the picker has popped back to start or the deadline passes.
        while (host.navController.currentDestination!!.route != "start" && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        assertEquals("onicfm104", runBlocking { preferences.observeUserData().first() }.defaultStationId)
        assertEquals("start", host.navController.currentDestination!!.route)
    }

    /**
     * The onboarding pager shows three unseen pages, starting with WELCOME. Skip emits
     * OnboardingComplete and marks onboarding complete in its store.
     */
    @Test
    fun onboardingShowsTheUnseenPagesAndSkipCompletesIt() {
        val store = OnboardingPreferencesDataSourceImpl(
            DataStoreFactory.create(OnboardingPreferencesSerializer()) { File(app.filesDir, "onboarding_${System.nanoTime()}.pb") },
        )
        // Each page's title is its screen name and its text is "About " plus that name, which the
        // page assertion below relies on.
        val assets = OnboardingScreenMapper { OnboardingAssets.BaseAssets(it.name, "About ${it.name}", 0, "Done") }
        val screen = open(OnboardingFragment(), OnboardingFragmentEntryPoint::class.java, {
            OnboardingViewModel(store, assets, pageParams, welredorPages, tracking, pages)
        }) {
            OnboardingFragment_MembersInjector.injectNavigator(it as OnboardingFragment, bus)
            OnboardingFragment_MembersInjector.injectBuildInfoProvider(it, BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false))
        }
        val views = FragmentOnboardingBinding.bind(screen.requireView())
        val until = System.currentTimeMillis() + 10_000
        // Pages come from DataStore on another thread, so the adapter starts empty.
        while (views.viewPager.adapter!!.itemCount == 0 && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        assertEquals(3, views.viewPager.adapter!!.itemCount)
        // ViewPager2's first child is its internal RecyclerView, which has to be laid out before
        // page 0 has a view holder.
        val page = ListRowBinding.bind((views.viewPager.getChildAt(0) as RecyclerView).laidOut().findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("WELCOME" to "About WELCOME", page.titleText.text.toString() to page.dateText.text.toString())
        assertTrue(views.buttonSkip.isVisible)

        views.buttonSkip.performClick()
        // Reuses the earlier deadline, so the page wait and this wait share 10 s.
        while (events.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        assertTrue(events.single() is NavigationEvent.OnboardingComplete)
        assertTrue(runBlocking { store.isOnboardingComplete() })
    }

    /**
     * The live game is listed first, with a live tag and a play button. The upcoming header comes
     * next, then tomorrow's game with no play button. Playing the live game plays its stream URL.
     */
    @Test
    fun liveGamesListLiveAndUpcomingGamesAndPlayTheLiveOne() {
        val now = java.time.ZonedDateTime.now()
        // Started ten minutes ago and ends in an hour, so it counts as live now.
        val live = LiveGame("g1", Team("Home", null), Team("Away", null), "League", "https://stream.localhost/g1", "onicfm104", now.minusMinutes(10), now.plusHours(1))
        // Starts a day from now, so it belongs under the upcoming header.
        val later = live.copy(id = "g2", mediaUrl = "https://stream.localhost/g2", startTime = now.plusDays(1), endDate = now.plusDays(1).plusHours(2))
        val games = object : NetworkSource {
            override suspend fun getLiveGames(stationId: String) = Result.success(listOf(live, later))
            // Throws if called, so fetching a single game would fail the test.
            override suspend fun getLiveGame(stationId: String?, streamUrl: String) = error("not used")
        }
        // The list follows the player's current media (a station is playing).
        val player = Player(current = NbMedia("m", "s1", "t", "", "", "https://stream.localhost/s1", "a", MediaType.Live, java.time.Duration.ZERO))
        val noMessages = inert<TrackingConfig2>()
        val screen = open(LiveGamesFragment(), LiveGamesFragmentEntryPoint::class.java, {
            LiveGamesViewModel(games, tracking, pageParams, welredorPages, player, pages, PlaceholderManagerImpl(app))
        }) {
            LiveGamesFragment_MembersInjector.injectShowTaldeZoUseCase(
                it as LiveGamesFragment, ShowTaldeZoUseCase(noMessages, preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            )
        }
        idle()
        val list = FragmentToolbarRecyclerBinding.bind(screen.requireView()).list.laidOut()
        // The upcoming header stands before the first game that has not started (a live header only tops a list ending live).
        val header = LinearLabelBinding.bind(list.findViewHolderForAdapterPosition(1)!!.itemView).label.text.toString()
        assertEquals(app.getString(R.string.upcoming_header), header)
        val row = PlayerControlsBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Home" to "Away", row.homeTeamName.text.toString() to row.titleText.text.toString())
        assertTrue(row.liveTag.isVisible && row.playButton.isVisible)
        assertFalse(PlayerControlsBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView).playButton.isVisible)

        row.playButton.performClick()
        idle()
        assertEquals(listOf("https://stream.localhost/g1"), player.played.map { it.urlValue })
        assertEquals(1, pageNames().size)
    }

    /**
     * The minibar shows the playing show's title and time with a live tag. Its play button pauses
     * playback, and a tap on the bar opens the full-screen player.
     */
    @Test
    fun minibarShowsThePlayingShowStopsItAndOpensTheFullPlayer() {
        val media = NbMedia("live-1", "onicfm104", "Breakfast", "6 - 9", "", "https://stream.localhost/fm104", "", MediaType.Live, java.time.Duration.ZERO)
        val player = Player(current = media)
        var paused = false
        // A local list that shadows the class-level opened, used only for full-screen navigation.
        val opened = mutableListOf<String>()
        val fullScreen = object : FullScreenActions {
            override fun popBack() {}
            override fun navigateToSleepTimer(options: NavOptions?, extras: Navigator.Extras?) {}
            override fun navigateToNowPlaying(args: NowPlayingArgs, options: NavOptions?, extras: Navigator.Extras?) {}
            override fun navigateToFullscreenPlayer(options: NavOptions?, extras: Navigator.Extras?) { opened += "player" }
        }
        val schedules = object : RemoteSource {
            // A flow nobody emits into, so no schedule data ever arrives and the show text comes
            // from the current media.
            override val schedulesFlow = MutableSharedFlow<data.result.ApiResult<List<EpisodeData>, com.velvatix.mobile.core.common.result.DataError.Network>>()
            override fun clearCache() {}
            override suspend fun getShowById(stationId: String, id: String): EpisodeData? = null
        }
        val stations = object : LocalSource {
            override val stations: Flow<List<LiveStation>> = flowOf(emptyList())
            override suspend fun getLiveStation(stationId: String): LiveStation? = null
            override suspend fun sync() {}
        }
        // Forwards every call to player except pause, which only sets paused.
        val controls = object : AudioPlayerController by player { override fun pause() { paused = true } }
        val screen = open(MinibarFragment(), MinibarFragmentInjector::class.java, {
            MinibarViewModel(controls, stationConfigs, schedules, stations, PlaceholderManagerImpl(app), Clock.systemUTC(), flags, preferences)
        }) { MinibarFragment_MembersInjector.injectFspActions(it as MinibarFragment, fullScreen) }
        val views = FragmentMinibarPlayerBinding.bind(screen.requireView())
        val until = System.currentTimeMillis() + 10_000
        while (!views.minibarShowTitle.isVisible && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        // The title text is expected with a trailing space.
        assertEquals("Breakfast " to "6 - 9", views.minibarShowTitle.text.toString() to views.minibarShowTime.text.toString())
        assertTrue(views.liveTag.isVisible)

        // Pressing play while media is playing must pause it, and the bar's own click must open
        // the full player.
        views.playButton.performClick()
        views.root.performClick()
        assertTrue(paused)
        assertEquals(listOf("player"), opened)
    }

    /**
     * The details screen shows the podcast and episode titles, the description, a date, the brand
     * name in the toolbar and a duration label. Play plays the episode's own audio URL.
     */
    @Test
    fun episodeDetailsShowTheEpisodeAndPlayIt() {
        // Something else is on: the episode offers Play.
        val player = Player(current = NbMedia("live", "s1", "t", "", "", "u", "a", MediaType.Live, java.time.Duration.ZERO))
        val fragment = PodcastEpisodeDetailsFragment().apply {
            // These argument keys name the brand, podcast and episode the view model loads.
            arguments = Bundle().apply { putString("brandId", "b1"); putString("podcastId", "p1"); putString("episodeId", "e7") }
        }
        val screen = open(fragment, PodcastEpisodeDetailsEntryPoint::class.java, { handle ->
            PodcastEpisodeDetailsViewModel(tracking, podcasts, player, pageParams, welredorPages, pages, DurationFormatter(app), handle)
        }) {
            PodcastEpisodeDetailsFragment_MembersInjector.injectPodcastActions(it as PodcastEpisodeDetailsFragment, podcastNavigator)
            PodcastEpisodeDetailsFragment_MembersInjector.injectNavController(it, NavController(app))
        }
        val until = System.currentTimeMillis() + 5_000
        val views = FragmentPodcastEpisodeDetailsBinding.bind(screen.requireView())
        // The episode arrives from a coroutine, so the loop waits until its title has been filled
        // in.
        while (views.episodeTitle.text.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }

        assertEquals(listOf("Morning Show", "Episode Seven", "All about seven"),
            listOf(views.podcastTitle, views.episodeTitle, views.episodeDescription).map { it.text.toString() })
        assertEquals("Brand One", views.toolbar.title.toString())
        assertTrue(views.episodeDate.text.isNotEmpty())
        // The expected label is the formatter's own output for 3_000_000, so the test does not
        // depend on its wording.
        assertEquals(DurationFormatter(app).formatDurationOrEmpty(3_000_000), views.mediaBar.labelEpisodeDuration.text.toString())
        assertEquals(1, pageNames().size)

        // Moves the clock a second so the play button accepts the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        views.mediaBar.playButton.performClick()
        assertEquals(listOf("https://audio.localhost/e7.mp3"), player.played.map { it.urlValue })
    }

    /**
     * The home view model reaches Loaded with both stations in the carousel. Playing a Q_102 card
     * plays that station's stream URL.
     */
    @Test
    fun homeShowsTheStationsAndPlaysTheChosenCard() {
        val now = java.time.ZonedDateTime.now()
        // Builds a live station whose stream URL ends in its id, which lets the played URL show
        // which station was chosen.
        fun live(id: String) = LiveStation(
            id, id, "b", "Breakfast", "", "https://stream.localhost/$id", now, now.plusHours(1), "", "",
            false, false, LiveVideoType.NONE, "", "", "Breakfast", null, null, null, false, false,
        )
        val stations = object : LocalSource {
            override val stations: Flow<List<LiveStation>> = flowOf(listOf(live(Station.FM_104.id), live(Station.Q_102.id)))
            override suspend fun getLiveStation(stationId: String) = null
            override suspend fun sync() {}
        }
        val reels = object : PlayerStateTracker {
            override fun reels(limit: Int): Flow<List<app.model.Reel>> = flowOf(emptyList())
            override suspend fun getReel(brandId: String, reelId: String) = error("not used")
            override suspend fun fetchReels(brandId: String) {}
        }
        val player = Player(current = NbMedia("m", "s1", "t", "", "", "u", "a", MediaType.Live, java.time.Duration.ZERO))
        val home = EvvaNorViewModel(
            preferences, player, stations, reels, pages, PlaceholderManagerImpl(app), pageParams, welredorPages, tracking,
            BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false),
        )
        var state: ViewState = ViewState.Loading
        // Collects on the main dispatcher, which only runs when the looper is idled; the loop
        // below idles it and the job is cancelled once Loaded is seen.
        val job = kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main) { home.uiState.collect { state = it } }
        val until = System.currentTimeMillis() + 10_000
        while (state !is ViewState.Loaded && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        job.cancel()

        val loaded = state as ViewState.Loaded
        // Both stations in the carousel, each with its own page of cards.
        assertEquals(listOf(Station.FM_104.id, Station.Q_102.id), loaded.carouselItems.map { it.stationIdValue }.distinct())
        // Takes a Q_102 card from the Q_102 station's own page of cards.
        val card = loaded.stations.first { it.stationId == Station.Q_102.id }.cards.first { it.stationId == Station.Q_102.id }
        home.playCard(card)
        assertEquals(listOf(Station.Q_102.id to "https://stream.localhost/${Station.Q_102.id}"), player.played.map { it.stationId to it.urlValue })
    }

    /**
     * Both shows of station s1 are listed in time order, with the scroll position on the show on
     * air. Playing the earlier show starts catch-up audio from its own URL, and playing the
     * current one starts live.
     */
    @Test
    fun scheduleListsTheStationsShowsAndPlaysTheChosenOne() {
        val now = java.time.ZonedDateTime.now()
        // On air: started 30 minutes ago and ends in 30.
        val live = EpisodeData("show-1", "Breakfast", "", "", "", "https://stream.localhost/s1", now.minusMinutes(30), now.plusMinutes(30), "s1", 0L, java.time.Duration.ofHours(1))
        // Over before the live show began, with its own recorded audio URL.
        val earlier = live.copy(id = "show-0", title = "Early", streamUrl = "https://audio.localhost/s0.mp3", start = now.minusMinutes(90), end = now.minusMinutes(30))
        // Nothing of this station is loaded in the player yet.
        val player = Player(current = NbMedia("other", "s2", "t", "", "", "u", "a", MediaType.Live, java.time.Duration.ZERO))
        val schedules = object : RemoteSource {
            // Emits one successful result with the earlier show first.
            override val schedulesFlow = flowOf(data.result.ApiResult.Success<List<EpisodeData>, com.velvatix.mobile.core.common.result.DataError.Network>(listOf(earlier, live)))
            override fun clearCache() {}
            override suspend fun getShowById(stationId: String, id: String) = listOf(earlier, live).find { it.id == id }
        }
        val station = StationConfig("s1", "https://stream.localhost/s1", "", "", "Station One", false, false, false, false, "b1")
        // Delegates everything to stationConfigs except enabledStationsFlow, which holds only
        // station s1.
        val oneStation = object : FavoriteStationRepository by stationConfigs {
            override val enabledStationsFlow: Flow<List<StationConfig>> = flowOf(listOf(station))
        }
        val vm = com.velvatix.mobile.ui.schedule.SchedulesViewModel(
            tracking, schedules, player, welredorPages, preferences, pages, pageParams, OrdinalDayFormatter(app),
            RelativeDayFormatter(app, OrdinalDayFormatter(app)), oneStation, PlaceholderManagerImpl(app), DurationFormatter(app), Clock.systemDefaultZone(),
        )
        var state: com.velvatix.mobile.ui.schedule.ScheduleState? = null
        // Collects on the main dispatcher, so the polling loop must idle the looper for state to
        // change.
        val job = kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch { vm.uiState.collect { state = it } }
        // Picks the station the schedule opens on; the loop below then waits for a Loaded state.
        vm.setStartingStation()
        val until = System.currentTimeMillis() + 10_000
        while (state !is com.velvatix.mobile.ui.schedule.ScheduleState.Loaded && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        val loaded = state as com.velvatix.mobile.ui.schedule.ScheduleState.Loaded
        assertEquals(listOf("Early", "Breakfast"), loaded.schedulesList.map { it.show.title })
        // The list scrolls to the show on air, and the station carousel holds the one station.
        assertEquals(1, loaded.scrollPosition)
        assertEquals(listOf("Station One"), loaded.carouselItems.map { it.stationNameValue })

        vm.play(loaded.schedulesList[0].show)
        vm.play(loaded.schedulesList[1].show)
        // Waits until the player has received both play calls, still within the same deadline.
        while (player.played.size < 2 && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        // The past show plays as CatchUp and the current one as Live, in call order.
        assertEquals(listOf(MediaType.CatchUp, MediaType.Live), player.played.map { it.mediaType })
        assertEquals("https://audio.localhost/s0.mp3", player.played[0].urlValue)
        // Stops the collector so it does not outlive the test.
        job.cancel()
    }
}
