/*
 * Exercises the podcast screens. One test starts a Python server process on a free port, points
 * `ApiHost` at it through a system property, syncs podcasts into an in-memory database, then opens
 * the episodes screen in a `ScreenHost` and plays a row through the bound `MediaService` and its
 * controller. Other tests check the podcasts graph with a navigator that only pushes back-stack
 * entries, the diff callback's payloads, and the loading footer's states. `tearDown` kills the
 * process, destroys the service, clears the property and closes the database; all of these are
 * left unset when a test doesn't use them.
 */
package com.velvatix.mobile.ui.podcasts

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.audio.media.showItem
import app.binding.BarrierCardBinding
import app.binding.LoadingStateBinding
import app.duration.PlayerAction
import app.evvanor.DurationFormatter
import app.network.di.NetworkModule
import app.podcasts.adapters.EpisodeAdapter
import app.podcasts.adapters.EpisodesLoadingStateAdapter
import app.podcasts.nav.PodcastDiscoveryRoute
import app.podcasts.nav.PodcastNavigator
import app.podcasts.nav.PodcastEpisodesRoute
import app.podcasts.nav.PodcastsEpisodesDetailsRoute
import app.podcasts.nav.PodcastsNavGraph
import app.podcasts.nav.PodcastsNavigator
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.audio.player.AudioPlayerControllerImpl
import com.velvatix.mobile.core.audio.player.PlayerStateHolder
import com.velvatix.mobile.core.audio.session.MediaService
import com.velvatix.mobile.core.audio.session.injectWithProgramClasses
import com.velvatix.mobile.core.data.repository.PodcastsRepositoryImplementation
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.databinding.FragmentToolbarRecyclerBinding
import com.velvatix.mobile.podcasts.PodcastsPagingSourceImpl
import com.velvatix.mobile.ui.ScreenHost
import com.velvatix.mobile.ui.podcasts.episodes.EpisodeListItem
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesEntryPoint
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesFragment
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesFragment_MembersInjector
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesViewModel
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcast.model.Episode
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.MediaServiceApp
import com.velvatix.mobile.fakes.idleUntil
import com.velvatix.mobile.fakes.inertTracking
import com.velvatix.mobile.fakes.placeholderConfig
import com.velvatix.mobile.fakes.programPlayerController
import com.velvatix.mobile.host.HostServices

/**
 * The podcast's episodes screen, opened through the podcasts nav graph, pages the episodes of
 * the replacement server (stubs/server/server.py) 10 at a time and plays one through the player
 * controller and MediaService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MediaServiceApp::class)
class EpisodesScreenTest {
    private val app = RuntimeEnvironment.getApplication() as MediaServiceApp
    /**
     * The in-memory database is shared by the repository, the paging source and the service
     * injection.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MediaDatabase::class.java).allowMainThreadQueries().build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The socket asks the OS for a free port and is closed at once, so the server process can bind
     * the same number.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * Null unless startServer ran; tearDown uses safe calls so the other tests need not start one.
     */
    private var server: Process? = null
    private var service: org.robolectric.android.controller.ServiceController<MediaService>? = null

    private val flags = Flags { false }
    /**
     * The "radio-one" config matches the brandId the episodes route is opened with.
     */
    private val config = placeholderConfig("radio-one")
    /**
     * The same tracking instance is handed to the service injection and the view model.
     */
    private val tracking = inertTracking(scope)
    private val playerStates = PlayerStateHolder()

    @After
    fun tearDown() {
        server?.destroy()
        // The session is registered process-wide (its id must be unique): the service ends with the test.
        service?.destroy()
        // Cleared so a later test in the same JVM doesn't reach the dead port.
        System.clearProperty(ApiHost.PROPERTY)
        db.close()
    }

    private fun startServer() {
        // Output is merged and discarded, so a full pipe can never stall the server process.
        server = ProcessBuilder("python3", "stubs/server/server.py", "$port").redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        // Set before the network objects are built in the test, so they reach the local server.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:$port/")
        // Polls until a connection succeeds, meaning the process is listening.
        idleUntil { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
    }

    private fun injectService(service: MediaService) =
        injectWithProgramClasses(service, app, db, scope, flags, playerStates, "episodes", config, tracking)

    /** The playback service, bound as a controller binds it, and the player controller the screens use. */
    private fun playerController(): Pair<MediaService, AudioPlayerControllerImpl> {
        app.inject = ::injectService
        // The controller is also kept in the field so tearDown can destroy the service even if the
        // test fails.
        val service = HostServices.bindMediaService(app).also { this.service = it }.get()
        val controller = programPlayerController(app, config, scope, flags)
        // Waits for the controller to report a set position before the screens use it.
        idleUntil { controller.currentPosition != C.TIME_UNSET }
        return service to controller
    }

    /**
     * Robolectric doesn't lay out detached views, so the list is measured and laid out at 1080x800
     * exactly. Rows are only bound, and further pages only asked for, once laid out.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 800)
    }

    @Test
    fun episodesOpenFromTheGraphTenAPageAndPlayThroughThePlayerController() {
        startServer()
        // Built after startServer, so the network picks up the ApiHost property.
        val network = RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(app), NetworkModule.provideGsonConverterFactory())
        val podcasts = PodcastsRepositoryImplementation(network, db, config, Dispatchers.IO)
        // The sync fills the database before the screen opens, which the toolbar's brand name is
        // read from.
        runBlocking { podcasts.sync() }
        val (service, player) = playerController()
        val states = mutableListOf<PlayerState>()
        // Collection starts before any play, so the Ended state cannot be missed; it is cancelled
        // at the end.
        val collecting = scope.launch(Dispatchers.Main) { player.playbackState.collect { states += it } }

        val details = mutableListOf<String>()
        // lateinit because the navigator inside the injector lambda reads host, which openGraph
        // assigns.
        lateinit var host: androidx.navigation.fragment.NavHostFragment
        host = ScreenHost.openGraph(PodcastEpisodesEntryPoint::class.java, PodcastEpisodesViewModel::class.java, { handle ->
            PodcastEpisodesViewModel(
                tracking, podcasts, player, AnalyticsPageParamsUseCase(inert()),
                WelredorEventUseCase(inert(), inert(), inert(), PageAnalyticsProviderImpl(app), inert(), flags),
                PageAnalyticsProviderImpl(app), PodcastsPagingSourceImpl(db, network), DurationFormatter(app), handle,
            )
        }, {
            // The program's navigator; opening the details screen is only recorded (its screen has its own component).
            val navigator = object : PodcastNavigator by PodcastsNavigator(host.navController) {
                // Details opening is recorded as brand/podcast/episode instead of navigating.
                override fun navigateToPodcastEpisodeDetails(
                    brandId: String, podcastId: String, episodeId: String, navOptions: NavOptions?, fragmentNavigatorExtras: Navigator.Extras?,
                ) { details += "$brandId/$podcastId/$episodeId" }
            }
            // The screen gets the wrapped navigator, which keeps every other navigation the
            // program's own.
            PodcastEpisodesFragment_MembersInjector.injectPodcastActions(it as PodcastEpisodesFragment, navigator)
        }) { PodcastsNavGraph(app).configure(this) }
        // Navigates by the typed route, so the view model's handle carries brandId and podcastId.
        host.navController.navigate(PodcastEpisodesRoute(brandId = "radio-one", podcastId = "pod-1"))
        idleUntil { host.childFragmentManager.fragments.any { it is PodcastEpisodesFragment } }
        val screen = host.childFragmentManager.fragments.filterIsInstance<PodcastEpisodesFragment>().single()
        val views = FragmentToolbarRecyclerBinding.bind(screen.requireView())
        // The list's adapter concatenates several adapters; only the episode adapter holds the
        // paged items.
        val episodes = (views.list.adapter as ConcatAdapter).adapters.filterIsInstance<EpisodeAdapter>().single()
        // The snapshot holds only the pages loaded so far; the podcast card gives its title and
        // episodes give theirs.
        fun titles() = episodes.snapshot().items.map {
            when (it) {
                is EpisodeListItem.PodcastInfoCard -> it.podcastCard.title
                is EpisodeListItem.EpisodeModel -> it.episode.title
            }
        }

        // The podcast card heads the server's first page, newest first; the last page waits for the scroll.
        idleUntil { views.list.laidOut(); titles().size > 10 }
        // 11 items: the card plus episodes #23 down to #14, newest first.
        assertEquals(listOf("Daily Briefing") + (23 downTo 14).map { "Daily Briefing #$it" }, titles().take(11))
        // The brand's name comes from its own database read.
        idleUntil { !views.toolbar.title.isNullOrEmpty() }
        assertEquals("Radio One", views.toolbar.title.toString())
        // The oldest episode sits on a later page that no layout has asked for yet.
        assertFalse("Daily Briefing #1" in titles())
        // Each poll scrolls to the current last item and lays out again, so paging keeps loading
        // until #1 arrives.
        idleUntil { views.list.scrollToPosition(episodes.itemCount - 1); views.list.laidOut(); "Daily Briefing #1" in titles() }
        // 24 items are the card plus episodes #23 down to #1.
        assertEquals(24, titles().size)

        // Play on the newest episode's row plays it through the controller in the service's session.
        views.list.scrollToPosition(0)
        // Laid out again at the top so the row at position 1 has a view holder.
        views.list.laidOut()
        // Index 1 is the newest episode, because index 0 is the podcast card.
        val newest = (episodes.snapshot().items[1] as EpisodeListItem.EpisodeModel).episode
        val row = BarrierCardBinding.bind(views.list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("Daily Briefing #23", row.footer.text.toString())
        row.included.playButton.performClick()
        // Waits until the collected states include Ended, then checks which item the session
        // holds.
        idleUntil { PlayerState.Ended in states }
        // The session's item id must be the episode's show-item media id, proving play went
        // through the service's session.
        assertEquals(newest.showItem().mediaIdValue, service.sessions.single().player.currentMediaItem?.mediaId)

        // Tapping the row opens the episode's details.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Laid out again after the idle so the row's holder is current before the click.
        views.list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("radio-one/pod-1/${newest.id}"), details)
        collecting.cancel()
    }

    /** A FragmentNavigator that records where the graph leads instead of running fragment transactions. */
    @Navigator.Name("fragment")
    private class RoutesOnly(app: Application) :
        FragmentNavigator(app, Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get().supportFragmentManager, 0) {
        /**
         * Pushing the entries onto the navigator's state moves the back stack without fragment
         * transactions. The name "fragment" makes it replace the default fragment navigator. Its
         * FragmentManager comes from a throwaway activity, and container id 0 is never used, since
         * nothing is committed.
         */
        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
            entries.forEach { state.push(it) }
        }
    }

    @Test
    fun theGraphStartsAtDiscoveryAndRoutesToEpisodesAndTheirDetails() {
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(RoutesOnly(app)) }
        // The graph is built by the program's own builder, under the podcast graph's destination.
        nav.graph = nav.createGraph(startDestination = navigation2.NavigationDestination.PodcastGraph) { PodcastsNavGraph(app).configure(this) }
        // A fresh graph starts at discovery.
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(PodcastDiscoveryRoute::class))

        val navigator = PodcastsNavigator(nav)
        navigator.navigateToPodcastEpisodes(brandId = "radio-one", podcastId = "pod-1")
        // toRoute rebuilds the typed route from the entry's arguments, so equality checks every
        // field.
        assertEquals(PodcastEpisodesRoute("radio-one", "pod-1"), nav.currentBackStackEntry!!.toRoute<PodcastEpisodesRoute>())
        navigator.navigateToPodcastEpisodeDetails(brandId = "radio-one", podcastId = "pod-1", episodeId = "pod-1-ep-3")
        assertEquals(PodcastsEpisodesDetailsRoute("radio-one", "pod-1", "pod-1-ep-3"), nav.currentBackStackEntry!!.toRoute<PodcastsEpisodesDetailsRoute>())
    }

    @Test
    fun rowsMatchByEpisodeAndRedrawOnlyTheButtonOrTheProgress() {
        // An episode with position 0 and a 600,000 ms (10 min) length.
        val episode = Episode("e1", "p1", "Show", "", "One", "About one", java.time.LocalDateTime.of(2026, 1, 1, 10, 0), "u", 0, 600_000)
        // A row in the Play state with 10 min left and 0% progress.
        val row = EpisodeListItem.EpisodeModel(episode, PlayerAction.Play, "10 min", 0)
        val diff = EpisodeAdapter.EpisodeDiffCallback
        // Rows match by episode even when the title changes.
        assertTrue(diff.areItemsTheSame(row, row.copy(episode = episode.copy(title = "New"))))
        // A changed remaining time alone makes the contents differ.
        assertFalse(diff.areContentsTheSame(row, row.copy(remainingTime = "9 min")))
        // A new button state wins over a moved position; a moved position alone redraws the progress.
        val listened = episode.copy(position = 60_000)
        // With both the state and the position changed, the payload carries only the new button
        // state.
        assertEquals(EpisodeAdapter.EpisodeUpdate.State(PlayerAction.Stop), diff.getChangePayload(row, row.copy(episode = listened, state = PlayerAction.Stop)))
        // Position 60,000 of 600,000 ms is 10%, with "9 min" left, so the progress-only payload
        // carries both.
        assertEquals(
            EpisodeAdapter.EpisodeUpdate.Progress("9 min", 10),
            diff.getChangePayload(row, row.copy(episode = listened, remainingTime = "9 min", percentageProgress = 10)),
        )
    }

    @Test
    fun theFooterTellsAConnectionErrorFromOtherErrorsAndRetries() {
        var retried = 0
        // The retry lambda counts clicks so the last step can check a single retry.
        val footer = EpisodesLoadingStateAdapter { retried++ }
        // The themed context lets the footer's layout resolve the app's theme attributes on
        // inflation.
        val holder = footer.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.Theme_App)), LoadState.Loading)
        val views = LoadingStateBinding.bind(holder.itemView)
        // While loading, only the progress bar shows.
        footer.onBindViewHolder(holder, LoadState.Loading)
        assertTrue(views.progressBar.isVisible && !views.retryButton.isVisible && !views.titleText.isVisible)

        // A socket timeout counts as a connection error, shown with the retry button.
        footer.onBindViewHolder(holder, LoadState.Error(SocketTimeoutException()))
        assertEquals(app.getString(R.string.connection_error), views.titleText.text.toString())
        assertTrue(views.retryButton.isVisible && !views.progressBar.isVisible)
        // Any other exception falls to the generic error text.
        footer.onBindViewHolder(holder, LoadState.Error(IllegalStateException()))
        assertEquals(app.getString(R.string.generic_error), views.titleText.text.toString())
        // One click on retry calls the lambda exactly once.
        views.retryButton.performClick()
        assertEquals(1, retried)
    }
}
