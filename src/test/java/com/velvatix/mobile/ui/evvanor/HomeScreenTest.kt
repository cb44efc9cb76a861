/*
 * Drives the home fragment end to end in Robolectric, and also checks the card adapter and the
 * carousel layout manager on their own. Most tests call openHome, which hosts EvvaNorFragment
 * through ScreenHost with a view model from homeViewModel and members set by inject. They then
 * idle the main looper and poll with waitFor until the carousel and pager are laid out. Navigation
 * callbacks append labels to opened and the player keeps each play request, so assertions read
 * these lists. The later tests lay out bare RecyclerViews 1000 by 100 and check carousel geometry
 * by arithmetic.
 */
package com.velvatix.mobile.ui.evvanor

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.di5.EvvaNorNavGraph
import app.di5.EvvaNorRoute
import app.services.SessionController
import com.velvatix.mobile.utils.SyncLifecycleCallbacks
import android.view.View
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.analytics.api.TrackingConfig2
import app.auth.NbCredentials
import app.brightcove.nav.BrightCoveActions
import app.config.PlaceholderManagerImpl
import app.duration.PlayerAction
import com.velvatix.mobile.core.designsystem.component.carousel.CarouselLayoutManager
import app.media.MediaType
import app.media.NbMedia
import app.model.LiveStation
import app.navigation.NavigationListener
import app.settings.nav.SettingsActions
import app.video.navigation.VideoNavigator
import com.velvatix.mobile.R
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.core.model.data.config.Station
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import com.velvatix.mobile.databinding.FragmentEvvaNorBinding
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import com.velvatix.mobile.ui.ScreenHost
import com.velvatix.mobile.utils.ConsentCallbacks
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.model.Reel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import app.binding.ScrollListBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.nav.FullScreenActions
import session.LocalSource
import session.PlayerStateTracker
import storage.SessionStorage
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.Player
import com.velvatix.mobile.fakes.ProgramAnalytics
import com.velvatix.mobile.fakes.waitFor

/**
 * The home screen opens through [ScreenHost] with the program's [EvvaNorViewModel] (analytics,
 * preferences and placeholders are the program's own; the live stations, reels and the media
 * session player are stand-ins), shows the station carousel and plays the station whose card is
 * tapped; it is the way into the full player (7), the reels viewer (18), live video (19, 20) and keeps the
 * background sync (11) going while it is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class HomeScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val consent = Consent(required = false, string = "", campaign = null)
    private val flags = Flags()
    /**
     * Reports credentials as present, yet get returns null and saves and clears do nothing.
     */
    private val session = object : SessionStorage {
        override fun saveCredentials(nbCredentials: NbCredentials) {}
        override suspend fun get(refresh: Boolean): NbCredentials? = null
        override fun hasCredentials() = true
        override fun clearCredentials() {}
    }
    /**
     * Builds the build info, tracking, page and preference objects reused below from consent,
     * flags and session; preferences is read back in the swipe test to see the chosen station.
     */
    private val analytics = ProgramAnalytics(app, consent, flags, session)
    private val buildInfo = analytics.buildInfo
    private val tracking = analytics.tracking
    private val pages = analytics.pages
    private val welredorPages = analytics.welredorPages
    private val preferences = analytics.preferences()

    // The media session player: records what it is asked to play.
    private val player = Player(NbMedia("other", "s0", "t", "", "", "u", "a", MediaType.Live, Duration.ZERO), PlayerState.Stopped)
    /**
     * Each entry keeps the stationId and urlValue the player was asked to play; the first test
     * compares these pairs.
     */
    private val played = player.played

    /**
     * Labels appended by the navigation callbacks in inject, in call order; tests compare whole
     * lists, so an extra navigation fails them.
     */
    private val opened = mutableListOf<String>()
    private val now = ZonedDateTime.now()
    /**
     * Builds a LiveStation on air from now for an hour, with a stream URL and a "video-" id both
     * made from id; its has-video flag is true exactly when video is not LiveVideoType.NONE, and
     * rail fills the last argument, which the reel test turns on.
     */
    private fun live(id: String, title: String, video: LiveVideoType = LiveVideoType.NONE, rail: Boolean = false) = LiveStation(
        id, "show-$id", id, title, "", "https://stream.localhost/$id", now, now.plusHours(1), "", "",
        video != LiveVideoType.NONE, false, video, "video-$id", "", title, null, null, null, false, rail,
    )
    /**
     * A var, so a test that reassigns it before openHome gets its own list; the default two
     * stations make pages alternate FM_104, Q_102.
     */
    private var liveStations = listOf(live(Station.FM_104.id, "Breakfast"), live(Station.Q_102.id, "Drive"))
    private val stations = object : LocalSource {
        // The getter calls flowOf(liveStations) on each access, so every flow captures the list
        // held at that moment.
        override val stations: Flow<List<LiveStation>> get() = flowOf(liveStations)
        override suspend fun getLiveStation(stationId: String) = null
        // sync does nothing and getLiveStation returns null, so the screen learns of stations only
        // through the flow.
        override suspend fun sync() {}
    }
    // The reel rails: empty until a brand's reels are fetched.
    private val storedReels = MutableStateFlow(emptyList<Reel>())
    /**
     * Every rail gets the same storedReels whatever limit it asks for, so fetching one brand's
     * reels fills the flow that all rails observe.
     */
    private val reels = object : PlayerStateTracker {
        override fun reels(limit: Int): Flow<List<Reel>> = storedReels
        override suspend fun getReel(brandId: String, reelId: String) = error("not used")
        // Appends one reel with id "r-" plus brandId and brandId as its last field; fetching the
        // same brand again adds a duplicate rather than replacing it.
        override suspend fun fetchReels(brandId: String) {
            storedReels.update { it + Reel("r-$brandId", "Goal", "https://video.localhost/$brandId.mp4", "", brandId) }
        }
    }

    /**
     * Runs the tasks already queued on the paused main looper; tests call it after actions whose
     * work is posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * View model factory handed to ScreenHost, built from this class's player, stations, reels and
     * analytics objects.
     */
    private fun homeViewModel(handle: SavedStateHandle) = EvvaNorViewModel(
        preferences, player, stations, reels, pages, PlaceholderManagerImpl(app), analytics.pageParams,
        welredorPages, tracking, buildInfo,
    )

    /**
     * Sets each fragment dependency through EvvaNorFragment_MembersInjector; the cast throws
     * ClassCastException if any other fragment is passed.
     */
    private fun inject(fragment: Fragment) {
        val home = fragment as EvvaNorFragment
        val inAppMessages = inert<TrackingConfig2>()
        // Dispatchers.Unconfined starts the use case's coroutines on the calling thread, so their
        // work runs inside the test's own calls up to the first suspension.
        EvvaNorFragment_MembersInjector.injectShowTaldeZoUseCase(
            home, ShowTaldeZoUseCase(inAppMessages, preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
        )
        EvvaNorFragment_MembersInjector.injectConsentProvider(home, inert<ConsentCallbacks>())
        EvvaNorFragment_MembersInjector.injectBuildInfoProvider(home, buildInfo)
        EvvaNorFragment_MembersInjector.injectMonitoringService(home, NoMonitoring)
        // Only navigateToFullscreenPlayer records, as "full player"; the other full-screen routes
        // do nothing.
        EvvaNorFragment_MembersInjector.injectFullScreenActions(home, object : FullScreenActions {
            override fun popBack() {}
            override fun navigateToSleepTimer(options: NavOptions?, extras: Navigator.Extras?) {}
            override fun navigateToNowPlaying(args: NowPlayingArgs, options: NavOptions?, extras: Navigator.Extras?) {}
            override fun navigateToFullscreenPlayer(options: NavOptions?, extras: Navigator.Extras?) { opened += "full player" }
        })
        // Records both arguments as "reel <route> <brandId>"; the reel test shows the station id
        // arriving as route and the reel id as brandId.
        EvvaNorFragment_MembersInjector.injectReelNavActions(home, object : NavigationListener {
            override fun onNavigate(route: String, brandId: String, isReel: Boolean) { opened += "reel $route $brandId" }
            override fun onNavigateBack() {}
        })
        // Records "video <id>", the route the first station in the video test takes.
        EvvaNorFragment_MembersInjector.injectWatchLiveActions(home, object : VideoNavigator {
            override fun navigateToVideo(videoId: String) { opened += "video $videoId" }
            override fun navigateUp() {}
        })
        // Records only the stationId received, which the video test shows is the
        // zensario_brightcove_id string rather than the station's own id.
        EvvaNorFragment_MembersInjector.injectBrightCoveActions(home, object : BrightCoveActions {
            override fun popBackStack() {}
            override fun navigateToPlayer(stationId: String, title: String) { opened += "live video $stationId" }
        })
        // Only openSettings records, as "settings", reached from the settings icon in the first
        // test.
        EvvaNorFragment_MembersInjector.injectSettingsActions(home, object : SettingsActions {
            override fun openAlexaSettings() {}
            override fun openNotificationSettings() {}
            override fun openAudioQualitySettings() {}
            override fun openFavouriteStation() {}
            override fun openAccountDeletion() {}
            override fun openSettings() { opened += "settings" }
        })
        // Exposes a shared flow that nothing emits into and drops emitted events, so no navigation
        // event reaches the screen through it.
        EvvaNorFragment_MembersInjector.injectNavigator(home, object : NavigationEventBus {
            override val events: Flow<NavigationEvent> = MutableSharedFlow()
            override fun emit(navigationEvent: NavigationEvent) {}
        })
    }

    private fun openHome(): FragmentEvvaNorBinding {
        val screen = ScreenHost.open(EvvaNorFragment(), EvvaNorFragmentEntryPoint::class.java, EvvaNorViewModel::class.java, ::homeViewModel, ::inject)
        // Lets the fragment's first posted layout and collections run before its view is bound;
        // later frames are still awaited with waitFor.
        idle()
        // bind wraps the fragment's existing view, so the binding's fields are the views on
        // screen.
        return FragmentEvvaNorBinding.bind(screen.requireView())
    }

    /** The page the pager shows now, once it is laid out. */
    private fun FragmentEvvaNorBinding.currentPage(): View? =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView

    @Test
    fun homeShowsTheStationCarouselAndPlaysTheTappedStation() {
        val views = openHome()
        // Two stations, repeated three times so the carousel can be swiped round; one page each.
        waitFor { views.stationsCarousel.adapter?.itemCount == 6 && views.currentPage() != null }
        // Six is two stations times three runs; pager and carousel must hold the same count.
        assertEquals(6, views.pager.adapter!!.itemCount)
        // With no station chosen yet, carousel and pager start in the middle (the second run's second station).
        assertEquals(3, views.pager.currentItem)
        assertEquals(3, views.stationsCarousel.selectedPosition)
        // Page 3 is index 3 mod 2 = 1, the Q_102 station titled "Drive".
        val page = views.currentPage()!!
        assertEquals("Drive", page.findViewById<android.widget.TextView>(R.id.article_title)!!.text.toString())

        // Tapping the status view of the shown page should send one play request for its station
        // and open the full player, both checked below.
        page.findViewById<View>(R.id.article_status)!!.performClick()
        waitFor { played.isNotEmpty() }
        // Exactly one request, carrying Q_102's id and the stream URL live built from it.
        assertEquals(listOf(Station.Q_102.id to "https://stream.localhost/${Station.Q_102.id}"), played.map { it.stationId to it.urlValue })
        // Only "full player" was recorded, so the tap took no other route.
        assertEquals(listOf("full player"), opened)

        // The assertion follows the click with no idle or wait, so the settings callback must run
        // within the click.
        views.settingsIcon.performClick()
        assertEquals("settings", opened.last())
    }

    @Test
    fun swipingToAnotherStationSavesItAndMovesTheCarouselAlong() {
        val views = openHome()
        waitFor { views.stationsCarousel.adapter?.itemCount == 6 && views.currentPage() != null }

        // Blocks for the first value the preferences emit; "" means no station has been saved yet.
        fun chosen() = runBlocking { preferences.observeUserData().first().selectedStationId }
        assertEquals("", chosen())

        // A swipe of the pager (not a scroll the screen starts itself) picks the next station.
        views.pager.setCurrentItem(4, false)
        // Position 4 is 4 mod 2 = 0, FM_104; saving to preferences is asynchronous, hence the
        // wait.
        waitFor { chosen() == Station.FM_104.id }
        assertEquals(Station.FM_104.id, runBlocking { preferences.observeUserData().first().selectedStationId })
        // The carousel follows to the same position 4 rather than to another copy of FM_104.
        waitFor { views.stationsCarousel.selectedPosition == 4 }
        assertEquals(4, views.stationsCarousel.selectedPosition)
        assertEquals(4, views.pager.currentItem)
    }

    @Test
    fun theOnAirVideoCardOpensTheVideoItsStationCanShow() {
        // Three stations make nine pages; set before openHome so the stations flow captures this
        // list.
        liveStations = listOf(
            live(Station.FM_104.id, "Breakfast", LiveVideoType.YOUTUBE),
            live(Station.ONIC_ZENSARIO.id, "Sport", LiveVideoType.SIMPLE_STREAM),
            live(Station.Q_102.id, "Drive", LiveVideoType.SIMPLE_STREAM),
        )
        val views = openHome()
        waitFor { views.stationsCarousel.adapter?.itemCount == 9 && views.currentPage() != null }
        // Jumps the pager without animation, waits until that page's footer is shown, taps it,
        // then idles so the resulting navigation or toast runs before the next page.
        fun watchOnPage(position: Int) {
            views.pager.setCurrentItem(position, false)
            waitFor { views.currentPage()?.findViewById<View>(R.id.article_footer)?.isShown == true }
            views.currentPage()!!.findViewById<View>(R.id.article_footer)!!.performClick()
            idle()
        }

        // Positions 3, 4 and 5 are 0, 1 and 2 mod 3: FM_104, ONIC_ZENSARIO and Q_102.
        watchOnPage(3)
        watchOnPage(4)
        // Only the listed stations have a live-video player id: the third one gets an error toast.
        watchOnPage(5)
        // FM_104 went through navigateToVideo with its "video-" id and ONIC_ZENSARIO through
        // navigateToPlayer; Q_102 added no label.
        assertEquals(listOf("video video-${Station.FM_104.id}", "live video ${app.getString(R.string.zensario_brightcove_id)}"), opened)
        // The latest toast comes from the Q_102 tap.
        assertEquals(app.getString(R.string.video_unavailable_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theReelRailReloadsAfterAnErrorAndOpensTheTappedReel() {
        // Both stations turn rail on, so each page carries a reel rail read through
        // ScrollListBinding.
        liveStations = listOf(live(Station.FM_104.id, "Breakfast", rail = true), live(Station.Q_102.id, "Drive", rail = true))
        val views = openHome()
        waitFor { views.stationsCarousel.adapter?.itemCount == 6 && views.currentPage() != null }
        // Position 3 is Q_102's page; binding its root gives access to the rail and the error
        // panel.
        val page = ScrollListBinding.bind(views.currentPage()!!)
        // No reels yet: the error panel offers a reload instead of the rail.
        assertTrue(page.errorPanel.isShown)
        // After this click the rail shows a reel whose id, r-Q_102, shows fetchReels ran for this
        // page's station.
        page.actionButton.performClick()
        // The page keeps its place and its rail now shows the reels.
        fun reel() = views.currentPage()?.let { ScrollListBinding.bind(it).videoRail }?.takeIf { it.isShown }
            ?.findViewHolderForAdapterPosition(0)
        // reel() stays null until the rail is shown and its first holder is laid out.
        waitFor { reel() != null }

        reel()!!.itemView.performClick()
        // One navigation, with the station id as route and the reel id as brandId.
        assertEquals(listOf("reel ${Station.Q_102.id} r-${Station.Q_102.id}"), opened)
    }

    @Test
    fun theLegendsStationHasItsOwnSquareLogo() {
        // Reads placeholders straight from PlaceholderManagerImpl, without opening a screen.
        val placeholders = PlaceholderManagerImpl(app)
        assertNotEquals(placeholders.getStation(Station.VIRGIN_RADIO_ANTHEMS.id).evvaNorFallbackBigCards,
            placeholders.getStation(Station.VIRGIN_RADIO_LEGENDS.id).evvaNorFallbackBigCards)
    }

    @Test
    fun aCardKeepsItsPlaceWhenItsPlayStateChangesAndRebindsWhenItsColorsDo() {
        // An audio card for Q_102 built from its placeholder; both card tests pass false for the
        // two flags.
        val card = live(Station.Q_102.id, "Drive").createCard(PlaceholderManagerImpl(app).getStation(Station.Q_102.id), CardType.Audio, false, false)
        val diff = CardsAdapter.CardDiffCallback()
        // A new play state keeps the card the same item, so the list updates it in place instead
        // of removing and inserting it.
        assertTrue(diff.areItemsTheSame(card, card.copy(state = PlayerAction.Play)))
        // A changed background colour id counts as changed contents, so the card is rebound.
        assertFalse(diff.areContentsTheSame(card, card.copy(bgColorId = card.bgColorId + 1)))
    }

    @Test
    fun aCardThatShowedAPlayingStationShowsThePlayIconWhenItIsReusedForAVideo() {
        val station = live(Station.Q_102.id, "Drive", LiveVideoType.SIMPLE_STREAM)
        val placeholders = PlaceholderManagerImpl(app).getStation(Station.Q_102.id)
        // Both click callbacks are empty; the test only binds.
        val adapter = CardsAdapter({}, {})
        // The first card carries PlayerAction.Stop; the second is a video card built without an
        // action.
        adapter.submitList(listOf(
            station.createCard(placeholders, CardType.Audio, false, false, PlayerAction.Stop),
            station.createCard(placeholders, CardType.Video, false, false),
        ))
        // One holder of view type 0 is bound to position 0 and then to position 1, the way a
        // RecyclerView reuses holders.
        val holder = adapter.createViewHolder(FrameLayout(app), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        val button = holder.binding.contentBinding
        // After the rebind the play icon is visible and the animation gone, so nothing is kept
        // from the first card.
        assertEquals(View.VISIBLE to View.GONE, button.playIcon.visibility to button.playAnimation.visibility)
    }

    @Test
    fun aCarouselKeepsItsBuilderOptionsWhenItsAdapterIsSetAfterIt() {
        val carousel = RecyclerView(app)
        // The scale is set on the builder before the adapter is assigned; assigning it must not
        // reset the scale.
        carousel.layoutManager = CarouselLayoutManager.CarouselLayoutManagerBuilder().setScaleFactor(0.5f).build()
        carousel.adapter = CardsAdapter({}, {})
        // One measure and layout gives the layout manager the width of 1000 that
        // getScaleForDistance works from.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        carousel.layout(0, 0, 1000, 100)
        // Half the width times the scale factor from the centre gives the smallest scale, 1 - 0.4.
        assertEquals(0.6f, (carousel.layoutManager as CarouselLayoutManager).getScaleForDistance(250), 0.001f)
    }

    /** A carousel adapter of [count] plain items [size] wide. */
    private class Slots(var count: Int, val size: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * count is a var so the empty-carousel test can drop it to 0 before notifyDataSetChanged.
         */
        override fun getItemCount() = count
        /**
         * Each holder is a bare View of width size and height 100, so item positions follow by
         * arithmetic.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    /** A carousel 1000 wide, laid out, so that item n starts at (1000 - size) / 2 + size * n less the scroll. */
    private fun carousel(slots: Slots, circular: Boolean = false) = RecyclerView(app).apply {
        // Circular mode lets positions wrap, as the backward scroll from item 0 to item 8 below
        // shows.
        layoutManager = CarouselLayoutManager.CarouselLayoutManagerBuilder().setCircular(circular).build()
        adapter = slots
        // Lays out at once so children exist before a test scrolls.
        layOut()
    }

    /**
     * Measures exactly 1000 by 100 and lays out at the origin; it is run again after the adapter
     * changes.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 100)
    }

    @Test
    fun aCarouselScrolledPastItsFirstItemsMovesEveryItemItKeeps() {
        val carousel = carousel(Slots(10, 200))
        // Items 0 to 2 are shown at 400, 600 and 800; scrolled by 900, items 0 and 1 leave and 2 to 7 are shown.
        carousel.scrollBy(900, 0)
        // Item n starts at 400 + 200n - 900, so items 2 to 7 start at -100 to 900; items 0 and 1
        // end at -300 and -100, and item 8 would start at 1100.
        assertEquals(listOf(-100, 100, 300, 500, 700, 900), (0 until carousel.childCount).map { carousel.getChildAt(it).left }.sorted())
    }

    @Test
    fun aCarouselReportsTheItemsItShowsWhereverItIsScrolled() {
        val centre = mutableListOf<Int>()
        // Circular, so a scroll backward from item 0 wraps to the end.
        val round = carousel(Slots(10, 200), circular = true)
        val circular = round.layoutManager as CarouselLayoutManager
        // Records every centre position reported; checked after snapToCenter.
        circular.setOnCenterChangeListener(object : CarouselLayoutManager.OnCenterChangeListener {
            override fun onCenterItemChanged(centerPosition: Int) { centre += centerPosition }
        })
        // Scrolled back 12 items, a round and 2: item 8 is in the centre and items 6, 7, 8, 9 and 0 are shown.
        round.scrollBy(-2400, 0)
        // 2400 / 200 is 12 items back from 0, and -12 mod 10 is 8.
        assertEquals(8, circular.getCurrentPosition())
        // With item 8 centred at 400 to 600, items 6 and 7 fill 0 to 400 and items 9 and 0 fill
        // 600 to 1000.
        assertEquals(6, circular.getFirstVisiblePosition())
        // The snap is animated; idling the looper for a second lets it finish, after which a
        // single centre change, to 8, has been reported.
        circular.snapToCenter()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(8), centre)
        // The last visible item is 0, the one after 9 on the wrap.
        assertEquals(0, circular.getLastVisiblePosition())

        // Items 600 wide start at 200: item 0 ends at 800, before the view scrolled by 850 starts.
        val wide = carousel(Slots(10, 600))
        val straight = wide.layoutManager as CarouselLayoutManager
        // Unscrolled, item 0 spans 200 to 800 and comes first.
        assertEquals(0, straight.getFirstVisiblePosition())
        wide.scrollBy(850, 0)
        // After 850, item 0 spans -650 to -50 and item 1 spans -50 to 550, so 1 is first.
        assertEquals(1, straight.getFirstVisiblePosition())
        wide.scrollBy(10_000, 0)
        // Pushed far past its end, the non-circular carousel shows item 9, the final one, last.
        assertEquals(9, straight.getLastVisiblePosition())
    }

    @Test
    fun anEmptiedCarouselShowsNoItemsAndCanStillBeDragged() {
        val slots = Slots(10, 200)
        val carousel = carousel(slots, circular = true)
        // Empties the adapter after ten items were laid out in circular mode.
        slots.count = 0
        slots.notifyDataSetChanged()
        // A new layout applies the change and leaves no child.
        carousel.layOut()
        assertEquals(0, carousel.childCount)
        // A drag on the empty carousel still lays out nothing.
        carousel.scrollBy(50, 0)
        assertEquals(0, carousel.childCount)
    }

    @Test
    fun aHomeLinkWithAStationOpensTheHomeScreen() {
        // Hosts the graph that EvvaNorNavGraph configures rather than a lone fragment, with the
        // same view model factory and injector.
        val host = ScreenHost.openGraph(EvvaNorFragmentEntryPoint::class.java, EvvaNorViewModel::class.java, ::homeViewModel, ::inject) {
            EvvaNorNavGraph(app).configure(this)
        }
        // A listen-live link whose last path segment is the Q_102 id.
        host.navController.navigate(Uri.parse("https://velvatix.local/listen-live/${Station.Q_102.id}"))
        idle()

        // The entry that the link put on top of the back stack.
        val entry = host.navController.currentBackStackEntry!!
        assertTrue(entry.destination.hasRoute<EvvaNorRoute>())
        // The station id from the link becomes the route's stationId.
        assertEquals(Station.Q_102.id, entry.toRoute<EvvaNorRoute>().stationId)
        // The graph's primary fragment is the home screen, so the link does more than record a
        // route.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EvvaNorFragment)
    }

    @Test
    fun theHomeScreenRefreshesStationsAndReelsWhileItIsShown() {
        val sync = mutableListOf<String>()
        // Registered on the application so it sees the host activity's lifecycle; each
        // SessionController call appends a label, and setExpiry records none.
        app.registerActivityLifecycleCallbacks(SyncLifecycleCallbacks(object : SessionController {
            override fun setRequiresConsent(hasConsent: Boolean) { sync += "live $hasConsent" }
            override fun setAnalyticsEnabled(isEnabled: Boolean) { sync += "all $isEnabled" }
            override fun setCrashReportingEnabled(isEnabled: Boolean) { sync += "reels $isEnabled" }
            override fun setExpiry(date: ZonedDateTime) {}
            override fun clear() { sync += "podcasts" }
            override fun reset() { sync += "follow playback" }
        }))
        // Opened without openHome because only the sync labels are checked, not the views.
        val screen = ScreenHost.open(EvvaNorFragment(), EvvaNorFragmentEntryPoint::class.java, EvvaNorViewModel::class.java, ::homeViewModel, ::inject)
        idle()
        // Shown: live stations and reels are refreshed at once.
        assertEquals(listOf("live true", "reels true"), sync)

        // commitNow removes the fragment synchronously, so the next assertion needs no idle.
        screen.parentFragmentManager.beginTransaction().remove(screen).commitNow()
        // Removal adds the reset label after the two recorded while the screen was shown.
        assertEquals(listOf("live true", "reels true", "follow playback"), sync)
    }
}
