/*
 * Runs the reels viewer under Robolectric against a local HTTP server that serves the reel list,
 * single reels and silent WAV media, with its base URL handed to the program through a system
 * property. open syncs the "talkradio" reels into an in-memory database through the real
 * repository, opens the reels nav graph with a view model built from those pieces and then
 * navigates. Tests poll with await, which moves the paused main looper's clock and dispatches draw
 * callbacks, since Robolectric otherwise runs neither the player's timed retries nor frame
 * callbacks. The failing set lets a test switch media 404s on and off while the viewer runs.
 */
package com.velvatix.mobile.ui.reelsviewer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.datastore.core.DataStoreFactory
import androidx.media3.common.Player
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.keys.MediaLibraryVersionProvider
import app.navigation.ReelsNavGraph
import app.navigation.ReelsNavigator
import app.network.di.NetworkModule
import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.R
import com.velvatix.mobile.core.data.repository.ReelsRepositoryImpl
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.datastore.SyncPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.VideoAnalyticsUseCase
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.databinding.FragmentReelsViewerBinding
import com.velvatix.mobile.reels.ReelsPagingSourceImpl
import com.velvatix.mobile.ui.ScreenHost
import java.io.File
import java.net.InetSocketAddress
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.ProgramAnalytics
import com.velvatix.mobile.fakes.silentWav

/** The reels viewer opens at the chosen reel, swipes, mutes, retries a failed video and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class ReelsViewerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Media paths that answer 404 until removed. */
    private val failing = mutableSetOf<String>()
    /**
     * The branches are tried in order: a path with two segments after reels/ returns one reel, so
     * "/audio/v2/reels/talkradio/r2" gives reel 2; any other reels path returns the list of r1 to
     * r3; media paths not in failing return audio; everything else, thumbnails included, gets 404.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val reel = Regex("/audio/v2/reels/[^/]+/([^/]+)").matchEntire(path)?.groupValues?.get(1)
            val (status, kind, body) = when {
                // "r2" becomes 2 after the prefix is removed; an id that is not a number after "r"
                // throws here.
                reel != null -> Triple(200, "application/json", reelJson(reel.removePrefix("r").toInt()).toByteArray())
                path.startsWith("/audio/v2/reels/") -> Triple(200, "application/json", """{"videos":[${(1..3).joinToString(",") { reelJson(it) }}]}""".toByteArray())
                path.startsWith("/media/") && path !in failing -> Triple(200, "audio/wav", silentWav(1))
                else -> Triple(404, "application/json", "{}".toByteArray())
            }
            exchange.responseHeaders.add("Content-Type", kind)
            // The exact body length is declared, so the client reads a fixed-size response.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Set while the test instance is constructed, before the network client below is built.
     */
    private val base: String = "http://127.0.0.1:${server.address.port}".also { System.setProperty(ApiHost.PROPERTY, it) }

    private fun reelJson(n: Int) =
        """{"id":"r$n","name":"Reel $n","url":"$base/media/r$n.wav","thumbnail":"$base/images/r$n.png","updated_at":"2024-02-0${n}T10:00:00"}"""

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(app, MediaDatabase::class.java).build()
    private val network = RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(app), NetworkModule.provideGsonConverterFactory())
    private val reels = ReelsRepositoryImpl(
        network, db,
        SyncPreferencesDataSource(DataStoreFactory.create(SyncPreferencesSerializer(), scope = scope) { File(app.filesDir, "sync_${System.nanoTime()}.pb") }),
        Clock.systemUTC(), Dispatchers.IO,
    )

    private val analytics = ProgramAnalytics(app, Consent(), Flags(), CredentialStore())
    private val welredorPages = analytics.welredorPages
    private lateinit var viewModel: ReelsViewerViewModel
    /**
     * Null until open; idle skips the draw dispatch while it is null.
     */
    private var shown: NavHostFragment? = null

    @After
    fun tearDown() {
        System.clearProperty(ApiHost.PROPERTY)
        server.stop(0)
        scope.cancel()
        db.close()
    }

    /** Robolectric lays the window out but draws no frames: each idle also dispatches the frame's draw callbacks. */
    private fun idle() {
        // Runs queued main-thread work so layout happens before the draw callbacks.
        shadowOf(Looper.getMainLooper()).idle()
        shown?.requireActivity()?.window?.decorView?.viewTreeObserver?.dispatchOnDraw()
        // Runs whatever the draw callbacks posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun await(what: String, condition: () -> Boolean) {
        // A 10-second wall-clock limit; the assertion inside the loop fails once it passes.
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            // The player's retries wait on the clock, which moves only when the test moves it.
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); idle()
        }
    }

    /** Opens the program's reels graph, through [navigate], on the brand whose reels the sync stored. */
    private fun open(navigate: (NavHostFragment) -> Unit): NavHostFragment {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        // The music stream is set to half its maximum before the view model and its volume
        // listener are built.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC) / 2, 0)
        // Blocks until the reels are stored, so the paging source reads them from the database.
        runBlocking { reels.fetchReels("talkradio") }
        // The factory also keeps the view model in viewModel for analytics assertions.
        val host = ScreenHost.openGraph(ReelsViewerFragmentInjector::class.java, ReelsViewerViewModel::class.java, { handle ->
            ReelsViewerViewModel(
                reels, SystemVolumeListenerImpl(app), analytics.tracking, analytics.pages, VideoAnalyticsUseCase(MediaLibraryVersionProvider("1.5.1")),
                analytics.pageParams, welredorPages, ReelsPagingSourceImpl(db, network), handle,
            ).also { viewModel = it }
        }, {}) { ReelsNavGraph(app).configure(this) }
        shown = host
        navigate(host)
        idle()
        return host
    }

    /**
     * single() throws unless exactly one viewer fragment is attached.
     */
    private val NavHostFragment.views
        get() = FragmentReelsViewerBinding.bind(childFragmentManager.fragments.filterIsInstance<ReelsViewerFragment>().single().requireView())

    /**
     * The pager's first child is its inner RecyclerView; the result is null when the page at that
     * position is not bound.
     */
    private fun NavHostFragment.page(position: Int): ReelPlayerItemViewHolder? =
        ((views.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as ReelPlayerItemViewHolder?)

    private fun ReelPlayerItemViewHolder.player() = getBinding().playerView.player

    @Test
    fun viewerOpensAtTheChosenReelSwipesMutesAndCloses() {
        // The home reel rail opens the viewer at the tapped reel, followed by the reels after it.
        val host = open { ReelsNavigator(it.navController).onNavigate("talkradio", "r2", true) }
        // Opening at r2 lists r2 and the reel after it, so two items.
        await("the reels") { host.views.pager.adapter!!.itemCount == 2 }
        val urls = (host.views.pager.adapter as ReelsAdapter).snapshot().items.map { it.url.substringAfterLast("/") }
        assertEquals(listOf("r2.wav", "r3.wav"), urls)
        await("the first reel playing") { host.page(0)?.player()?.isPlaying == true }
        assertEquals("$base/media/r2.wav", host.page(0)!!.player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        host.views.pager.currentItem = 1
        await("the next reel playing") { host.page(1)?.player()?.isPlaying == true }
        assertEquals("$base/media/r3.wav", host.page(1)!!.player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The previous page's player is no longer set to play.
        assertFalse(host.page(0)?.player()?.playWhenReady == true)
        assertEquals("Reel 3", viewModel.analyticsData!!.titleText)

        // The mute area mutes every player and then offers to unmute; a second tap brings the sound back.
        val muteLabel = { host.page(1)?.getBinding()?.durationText?.text?.toString() }
        assertEquals(app.getString(R.string.mute), muteLabel())
        host.page(1)!!.getBinding().muteClickArea.performClick()
        await("the reels muted") { muteLabel() == app.getString(R.string.unmute) }
        // Muting sets this player's volume to 0; unmuting below restores 1.
        assertEquals(0f, host.page(1)!!.player()!!.volume)
        host.page(1)!!.getBinding().muteClickArea.performClick()
        await("the reels unmuted") { muteLabel() == app.getString(R.string.mute) }
        assertEquals(1f, host.page(1)!!.player()!!.volume)

        host.views.closeBtn.performClick()
        idle()
        assertEquals("start", host.navController.currentDestination!!.route)
    }

    @Test
    fun aMuteTapIsTrackedAsMuteAndAnUnmuteTapAsUnmute() {
        val host = open { ReelsNavigator(it.navController).onNavigate("talkradio", "r2", true) }
        await("the first reel playing") { host.page(0)?.player()?.isPlaying == true }
        val muteLabel = { host.page(0)?.getBinding()?.durationText?.text?.toString() }
        host.page(0)!!.getBinding().muteClickArea.performClick()
        await("the reels muted") { muteLabel() == app.getString(R.string.unmute) }
        host.page(0)!!.getBinding().muteClickArea.performClick()
        await("the reels unmuted") { muteLabel() == app.getString(R.string.mute) }
        val names = listOf(app.getString(R.string.analytics_reels_mute), app.getString(R.string.analytics_reels_unmute))
        // Only mute and unmute events are kept, in the order sent, so other tracked events do not
        // affect the check.
        assertEquals(names, analytics.sent.map { it.get("event_navigation_name") }.filter { it in names })
    }

    @Test
    fun aReelThatFailsToLoadOffersRetryAndRetryPlaysIt() {
        // r1 and r2 answer 404 until removed from the set.
        failing += listOf("/media/r1.wav", "/media/r2.wav")
        // A deep link opens the viewer at its reel, with the brand's other reels after it.
        val host = open { it.navController.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("velvatix://velvatix.local/talkradio/r1"))) }
        // A deep link to r1 lists all three reels, r1 first.
        await("the reels") { host.views.pager.adapter!!.itemCount == 3 }
        // The player retries a failed load a few times, a second apart, before it reports the error.
        await("the load error") { host.page(0)?.getBinding()?.errorViews?.visibility == View.VISIBLE }
        val views = host.page(0)!!.getBinding()
        assertEquals(View.GONE, views.playerViews.visibility)
        assertEquals(View.VISIBLE, views.retryButton.visibility)

        // A retry that fails again offers retry again; once the video is served, retry plays it.
        views.retryButton.performClick()
        // Still failing, so the retry ends in the error views again.
        await("the load error again") { views.errorViews.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, views.retryButton.visibility)
        // From here r1 is served, so the next retry can load it.
        failing -= "/media/r1.wav"
        views.retryButton.performClick()
        await("the reel playing after retry") { host.page(0)?.player()?.playbackState == Player.STATE_READY }
        assertEquals(View.VISIBLE, views.playerViews.visibility)
        assertEquals(View.GONE, views.errorViews.visibility)

        // The next reel's player failed while preloaded, before the reel was shown: it offers retry, and plays after it.
        await("the next reel's retry") { host.page(1)?.getBinding()?.errorViews?.visibility == View.VISIBLE }
        host.views.pager.currentItem = 1
        // The shown page's player is set to play while still holding the error.
        await("the next reel shown, still failing") { host.page(1)?.player()?.run { playWhenReady && playerError != null } == true }
        // Every media path is served from here on.
        failing.clear()
        host.page(1)!!.getBinding().retryButton.performClick()
        await("the next reel playing after retry") { host.page(1)?.player()?.isPlaying == true }
        assertEquals(View.GONE, host.page(1)!!.getBinding().errorViews.visibility)
    }
}
