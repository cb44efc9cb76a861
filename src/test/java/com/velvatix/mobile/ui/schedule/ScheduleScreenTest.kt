/*
 * Runs the schedule screen with its real view model and schedules repository against canned
 * answers from LocalApi, a clock fixed at noon and an in-memory Room database. The media session
 * player and outside services are replaced. The init block registers two stations' schedules built
 * relative to that noon, so shows fall on the previous, current and next day. Each test opens
 * ScheduleFragment through ScreenHost, injects its ShowTaldeZoUseCase and waits for rows, then
 * reads cards through bindings bound over the child views. The tall screen qualifier keeps every
 * row and date card laid out, since rows() and dates() see only attached children.
 */
package com.velvatix.mobile.ui.schedule

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.room.Room
import app.analytics.api.TrackingConfig2
import app.binding.BarrierCardBinding
import app.binding.CardTextBinding
import app.config.PlaceholderManagerImpl
import app.evvanor.DurationFormatter
import app.evvanor.OrdinalDayFormatter
import app.evvanor.RelativeDayFormatter
import app.media.MediaType
import app.media.NbMedia
import app.network.di.NetworkModule
import app.storage.keys.MediaPlaybackEntity
import app.stations.StationConfig
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.data.LocalApi
import com.velvatix.mobile.core.data.repository.SchedulesRepositoryImpl
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.databinding.FragmentScheduleBinding
import com.velvatix.mobile.ui.ScreenHost
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import schedulenav.ScheduleNavGraph
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.Player
import com.velvatix.mobile.fakes.ProgramAnalytics
import com.velvatix.mobile.fakes.waitFor
import com.velvatix.mobile.fakes.StationConfigs

/**
 * The schedule screen with the program's view model and schedules repository, the content
 * API served on this machine; only the media session player and outside services stand in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class, qualifiers = "w400dp-h1600dp")
class ScheduleScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val api = LocalApi()
    /**
     * Room throws on main-thread queries by default, and Robolectric runs the test and the screen
     * on the main thread, so DAO calls made there need this.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MediaDatabase::class.java).allowMainThreadQueries().build()

    // Noon of a fixed day in the machine's zone: the shows below fall on yesterday, today and tomorrow.
    private val noon = LocalDate.of(2024, 3, 10).atTime(12, 0).atZone(ZoneId.systemDefault())
    /**
     * The same fixed clock goes to both the repository and the view model, so they agree on which
     * day is today.
     */
    private val clock = Clock.fixed(noon.toInstant(), ZoneId.systemDefault())

    private val consent = Consent()
    private val flags = Flags()
    private val session = CredentialStore()

    private val analytics = ProgramAnalytics(app, consent, flags, session)
    private val welredorPages = analytics.welredorPages
    private val preferences = analytics.preferences(scope)
    /**
     * The carousel lists the stations in this order, so position 1 means talkradio.
     */
    private val stations = StationConfigs(
        StationConfig("zensario", "https://live.localhost/zensario", "", "", "Zensario", true, false, false, false, "zensario"),
        StationConfig("talkradio", "https://live.localhost/talkradio", "", "", "Talk Radio", true, false, false, false, "talkradio"),
    )
    /** The media session player: nothing loaded, paused. */
    private val player = Player(NbMedia("", "", "", "", "", "", "", MediaType.Live, Duration.ZERO), PlayerState.Paused)

    /**
     * Builds one show's JSON with instant start and end times, writing catchUpUrl only when one is
     * given. For example, Midday starts an hour before noon and lasts 2 hours, so it runs from
     * 11:00 to 13:00 and is on air.
     */
    private fun show(id: String, title: String, start: ZonedDateTime, hours: Long, catchUp: String?) =
        """{"id":"$id","title":"$title","description":"About $title","thumbnailImage":"","originalImage":"",
           ${catchUp?.let { "\"catchUpUrl\":\"$it\"," } ?: ""}"startTime":"${start.toInstant()}","endTime":"${start.plusHours(hours).toInstant()}"}"""

    init {
        // Zensario's shows are Late Night at 22:00 the day before, Breakfast from 07:00 to 11:00
        // with a catch-up URL, Midday on air, Drive from 16:00 to 18:00 and Tomorrow Breakfast at
        // 07:00 the next day. These three days give the three date cards.
        api.answer(
            "/audio/v2/schedules/zensario",
            """{"streamUrl":"https://fallback.localhost","shows":[
               ${show("y1", "Late Night", noon.minusHours(14), 2, "https://audio.localhost/y1.mp3")},
               ${show("t1", "Breakfast", noon.minusHours(5), 4, "https://audio.localhost/t1.mp3")},
               ${show("t2", "Midday", noon.minusHours(1), 2, null)},
               ${show("t3", "Drive", noon.plusHours(4), 2, null)},
               ${show("m1", "Tomorrow Breakfast", noon.plusHours(19), 3, null)}]}""",
        )
        // Talkradio has one show, on air today, so its schedule shows a single date card.
        api.answer(
            "/audio/v2/schedules/talkradio",
            """{"streamUrl":"https://fallback.localhost","shows":[${show("r1", "Talk Morning", noon.minusHours(1), 2, null)}]}""",
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        api.close()
    }

    /**
     * Builds a fresh repository and network client on each call, while the database, preferences,
     * stations and clock are shared across the test.
     */
    private fun viewModel() = SchedulesViewModel(
        analytics.tracking,
        SchedulesRepositoryImpl(
            RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(app), NetworkModule.provideGsonConverterFactory()),
            preferences, db.timeMapDao(), stations, clock,
        ),
        player, welredorPages, preferences, analytics.pages, analytics.pageParams, OrdinalDayFormatter(app),
        RelativeDayFormatter(app, OrdinalDayFormatter(app)), stations, PlaceholderManagerImpl(app), DurationFormatter(app), clock,
    )

    /**
     * Sets the fragment's ShowTaldeZoUseCase through its generated members injector, with
     * Unconfined dispatchers so the use case's work runs inline on the calling thread.
     */
    private fun inject(fragment: Fragment) {
        val inAppMessages = inert<TrackingConfig2>()
        ScheduleFragment_MembersInjector.injectShowTaldeZoUseCase(
            fragment as ScheduleFragment,
            ShowTaldeZoUseCase(inAppMessages, preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
        )
    }

    private fun FragmentScheduleBinding.dates() =
        (0 until dateScrollBar.childCount).map { CardTextBinding.bind(dateScrollBar.getChildAt(it)) }

    /**
     * Binds every attached child of the list as a show card, in layout order.
     */
    private fun FragmentScheduleBinding.rows() =
        (0 until schedulesRecyclerView.childCount).map { BarrierCardBinding.bind(schedulesRecyclerView.getChildAt(it)) }

    private fun FragmentScheduleBinding.titles() = rows().map { it.footer.text.toString() }

    private fun open(): FragmentScheduleBinding {
        val screen = ScreenHost.open(ScheduleFragment(), ScheduleFragmentEntryPoint::class.java, SchedulesViewModel::class.java, { viewModel() }, ::inject)
        // Waits for the first titles, so callers always get a loaded schedule.
        return FragmentScheduleBinding.bind(screen.requireView()).also { views -> waitFor { views.titles().isNotEmpty() } }
    }

    @Test
    fun scheduleShowsTheStationsTheDaysAndTheDaysShowsAndLoadsAnotherDay() {
        val views = open()
        // One fetch of the station's schedule: the list looks its shows up in the cache it filled.
        assertEquals(1, api.requests.count { it.first == "/audio/v2/schedules/zensario" })
        assertEquals(2, views.stationsCarousel.adapter?.itemCount)
        assertEquals(listOf("Yesterday", "Today", "Tomorrow"), views.dates().map { it.label.text.toString() })
        // At first only today's card carries the highlight.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), views.dates().map { it.datePickerHighlightView.visibility })
        // Today's shows appear in start order, and the previous and next days' shows stay out.
        assertEquals(listOf("Breakfast", "Midday", "Drive"), views.titles())

        // Tapping the previous day's card lists its one show and moves the highlight there.
        views.dates()[0].root.performClick()
        // The show and date lists take their changes from separate diffs off the main thread.
        waitFor { views.titles() == listOf("Late Night") && views.dates()[0].datePickerHighlightView.visibility == View.VISIBLE }
        assertEquals(listOf("Late Night"), views.titles())
        assertEquals(View.VISIBLE, views.dates()[0].datePickerHighlightView.visibility)

        // The carousel swiped to the other station while the player sends its position (states built
        // before the turn are drawn after it, some while the carousel snaps): it stays on that
        // station, whose schedule it shows, from today.
        player.playbackState.value = PlayerState.Playing
        // Advances the position by a second every 15 ms until interrupted; the interrupt breaks
        // the sleep and so ends the loop.
        val ticks = thread { try { while (true) { player.currentPositionFlow.value += 1_000; Thread.sleep(15) } } catch (_: InterruptedException) {} }
        swipe(views.stationsCarousel)
        // The carousel's station after each task of the main looper, until the shows are in.
        val shown = mutableSetOf<Int>()
        val until = System.currentTimeMillis() + 10_000
        // Runs the main looper one task at a time and records the carousel's selection after each.
        // It stops when talkradio's single show and single date appear or when ten seconds pass.
        while ((views.titles() != listOf("Talk Morning") || views.dates().size != 1) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            shown += views.stationsCarousel.selectedPosition
        }
        ticks.interrupt()
        assertEquals(listOf("Talk Morning"), views.titles())
        assertEquals(listOf("Today"), views.dates().map { it.label.text.toString() })
        // After the swipe returned, the carousel never reported zensario or any position but
        // talkradio's.
        assertEquals(setOf(1), shown)
    }

    /** A finger drags the carousel most of an item to the left, rests and lifts (no fling). */
    private fun swipe(carousel: ViewGroup) {
        // One down time serves every event of the gesture, as MotionEvent requires, with the touch
        // point at the carousel's centre.
        val (down, x, y) = Triple(SystemClock.uptimeMillis(), carousel.width / 2f, carousel.height / 2f)
        // Drags 80 percent of an item's width to the left: for a 300 px item, dx is -240 px.
        val dx = -0.8f * carousel.getChildAt(0).width
        fun touch(action: Int, x: Float, after: Long = 0) {
            // Moves the looper clock by after ms before each event, so the moves come 16 ms apart
            // like frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after))
            carousel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, x)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, x + dx * step / 10, after = 16)
        // The final 200 ms rest at the end point lets the tracked velocity drop, so the lift is
        // not read as a fling.
        touch(MotionEvent.ACTION_MOVE, x + dx, after = 200)
        touch(MotionEvent.ACTION_UP, x + dx)
    }

    @Test
    fun theShowOnAirPlaysLiveEarlierShowsPlayAsCatchUpAndLaterOnesOfferNoPlay() {
        // An hour of the earlier show was heard before.
        runBlocking { db.timeMapDao().insert(MediaPlaybackEntity("https://audio.localhost/t1.mp3", 3_600_000, 14_400_000)) }
        val views = open()
        // Today's rows in order: Breakfast before noon, Midday on air and Drive still to come.
        val (earlier, onAir, later) = views.rows()
        // Only the show on air carries the live tag; the one still to come has no play controls.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), views.rows().map { it.badge.visibility })
        assertEquals(View.VISIBLE, earlier.included.root.visibility)
        assertEquals(View.VISIBLE, onAir.included.root.visibility)
        assertEquals(View.GONE, later.included.root.visibility)
        // A live show has no progress to show.
        assertEquals(View.INVISIBLE, onAir.included.elapsedTimeProgress.visibility)
        // The earlier one shows where it was left, and resumes there.
        assertEquals(25, earlier.included.elapsedTimeProgress.progress)
        assertEquals("3 hr", earlier.included.labelEpisodeDuration.text.toString())

        earlier.included.playButton.performClick()
        waitFor { player.played.size == 1 }
        onAir.included.playButton.performClick()
        waitFor { player.played.size == 2 }
        // The earlier show plays from its catch-up URL and the on-air show from the station's live
        // URL.
        assertEquals(listOf(MediaType.CatchUp, MediaType.Live), player.played.map { it.mediaTypeValue })
        assertEquals(listOf("https://audio.localhost/t1.mp3", "https://live.localhost/zensario"), player.played.map { it.urlValue })
        // Catch-up resumes at the stored position.
        assertEquals(3_600_000L, player.played[0].positionOrNull)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsTheSchedule() {
        // Keeps the good schedule answer so it can be restored before retrying.
        val shows = api.answers.getValue("/audio/v2/schedules/zensario")
        api.answer("/audio/v2/schedules/zensario", "{}", status = 500)
        // Opens directly rather than through open(), which would wait for rows that never come.
        val screen = ScreenHost.open(ScheduleFragment(), ScheduleFragmentEntryPoint::class.java, SchedulesViewModel::class.java, { viewModel() }, ::inject)
        val views = FragmentScheduleBinding.bind(screen.requireView())
        waitFor { views.retryButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, views.retryText.visibility)
        assertEquals(View.GONE, views.loading.visibility)

        // The retry finds the good answer again, and the list replaces the error views.
        api.answers["/audio/v2/schedules/zensario"] = shows
        views.retryButton.performClick()
        waitFor { views.titles().isNotEmpty() }
        assertEquals(listOf("Breakfast", "Midday", "Drive"), views.titles())
        assertEquals(View.GONE, views.retryButton.visibility)
    }

    @Test
    fun aDeepLinkWithAStationSlugOpensThatStationsSchedule() {
        // Opens the schedule through its navigation graph, so navigation handles the deep link.
        val host = ScreenHost.openGraph(ScheduleFragmentEntryPoint::class.java, SchedulesViewModel::class.java, { viewModel() }, ::inject) {
            ScheduleNavGraph(app).configure(this)
        }
        val link = Uri.parse("https://velvatix.local/schedule/talkradio")
        // The link is set as the activity's intent and also passed to navigate, so both carry the
        // station slug.
        host.requireActivity().intent = Intent(Intent.ACTION_VIEW, link)
        host.navController.navigate(link)
        shadowOf(Looper.getMainLooper()).idle()
        // The screen the link reached is the host's primary navigation fragment.
        val screen = host.childFragmentManager.primaryNavigationFragment as ScheduleFragment
        val views = FragmentScheduleBinding.bind(screen.requireView())
        waitFor { views.titles().isNotEmpty() }
        assertEquals(listOf("Talk Morning"), views.titles())
        // Position 1 is talkradio, the second station configured.
        assertEquals(1, views.stationsCarousel.selectedPosition)
    }
}
