/*
 * Shows live stations as a horizontal carousel above a ViewPager2 of station pages, and keeps both
 * on the same index the view model holds. The fragment collects UI state while the view is
 * started. Each Loaded state fills both adapters, tints the settings and cast icons, and moves
 * both lists to the state's start position. The two pending flags mark scrolls the fragment starts
 * itself, so the next selection callback clears the flag instead of reporting a swipe back to the
 * view model. Pager adapter callbacks lead to playback, fullscreen, reel and video navigation,
 * each with its analytics action.
 */
package com.velvatix.mobile.ui.evvanor

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.R
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.brightcove.nav.BrightCoveActions
import app.keys.BuildInfoProvider
import carousel2.CarouselAdapter
import com.google.android.gms.cast.framework.CastButtonFactory
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.designsystem.component.carousel.CarouselLayoutManager
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.core.model.data.config.Station
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import com.velvatix.mobile.databinding.FragmentEvvaNorBinding
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import com.velvatix.mobile.utils.ConsentCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.ui.accessibility.setAccessibilityAction
import app.ui.accessibility.viewBinding
import player.nav.FullScreenActions
import app.config2.applyTopPadding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.services.AppLogger
import app.navigation.NavigationListener
import app.buildconfig2.AppResources
import app.settings.nav.SettingsActions
import app.video.navigation.VideoNavigator

@AndroidEntryPoint
class EvvaNorFragment : Hilt_EvvaNorFragment(AppResources.LayoutIds.fragment_listen_live) {

    private val viewModel: EvvaNorViewModel by viewModels()
    private val binding: FragmentEvvaNorBinding by viewBinding(FragmentEvvaNorBinding::bind)

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    @Inject
    lateinit var consentProvider: ConsentCallbacks

    @Inject
    lateinit var buildInfoProvider: BuildInfoProvider

    @Inject
    lateinit var monitoringService: AppLogger

    @Inject
    lateinit var fullScreenActions: FullScreenActions

    @Inject
    lateinit var reelNavActions: NavigationListener

    @Inject
    lateinit var watchLiveActions: VideoNavigator

    @Inject
    lateinit var brightCoveActions: BrightCoveActions

    @Inject
    lateinit var settingsActions: SettingsActions

    @Inject
    lateinit var navigator: NavigationEventBus

    /**
     * Set just before a programmatic pager move. The next onPageSelected resets it instead of
     * calling onPositionChanged, so the view model is not told of a change it caused itself.
     */
    private var pagerScrollPending = false
    /**
     * Same role as pagerScrollPending, for the carousel. It is also set when a carousel item is
     * clicked.
     */
    private var carouselScrollPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not once per view creation, with the screen name from
        // the companion object.
        showTaldeZoUseCase.obtain(SCREEN_NAME)
    }

    override fun onDestroyView() {
        // The adapters hold method references back to this fragment. Detaching them here, while
        // the binding is still usable, stops the destroyed views from keeping those references.
        binding.pager.adapter = null
        binding.stationsCarousel.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showCarouselLayout()
        setupClickListeners()

        // New adapters are built for each view. The collector below captures these same instances.
        val (carouselAdapter, pagerAdapter) = initializeAdapters()

        // repeatOnLifecycle stops collecting when the view drops below STARTED and resumes on the
        // next start, so the latest state is applied again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    if (uiState !is ViewState.Loaded) return@collect
                    // Both lists are submitted before scrolling, because scrollCarouselsToPosition
                    // does nothing while either adapter reports zero items.
                    carouselAdapter.submitList(uiState.carouselItems)
                    pagerAdapter.submitList(uiState.stations)
                    applyCastTint(uiState.castIconColor)
                    scrollCarouselsToPosition(uiState.startPosition)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.settingsIcon.setOnClickListener {
            viewModel.trackAction(AnalyticsAction.SETTINGS)
            settingsActions.openSettings()
        }

        // The cast and settings buttons get spoken labels and hints from string resources.
        binding.buttonCasting.setAccessibilityAction(
            getString(AppResources.string.cast_button_accessibility_label),
            getString(AppResources.string.cast_button_accessibility_hint)
        )

        binding.settingsIcon.setAccessibilityAction(
            getString(AppResources.string.settings_icon_accessibility_label),
            getString(AppResources.string.settings_icon_accessibility_hint)
        )
    }

    /**
     * The pager adapter's videoCardClick calls this. Playback is paused first for every type, so a
     * type that falls into the else branch only pauses.
     */
    private fun playLiveVideo(
        videoId: String,
        stationId: String,
        streamUrl: String,
        type: LiveVideoType,
    ) {
        viewModel.pausePlayback()

        when (type) {
            LiveVideoType.YOUTUBE -> {
                viewModel.trackAction(
                    AnalyticsAction.ON_AIR_CLICK,
                    stationId,
                    clickedUrl = streamUrl
                )
                watchLiveActions.navigateToVideo(videoId)
            }

            LiveVideoType.SIMPLE_STREAM -> {
                viewModel.trackAction(
                    AnalyticsAction.ON_AIR_CLICK,
                    stationId,
                    clickedUrl = streamUrl
                )
                // getZensaRioNotice throws IllegalStateException for any station not in its list.
                // That case is logged with the station id and shows a short error toast instead of
                // starting playback.
                try {
                    brightCoveActions.navigateToPlayer(getZensaRioNotice(stationId), streamUrl)
                } catch (exception: IllegalStateException) {
                    monitoringService.setUserId("No BC id for station $stationId")
                    Toast.makeText(context, getString(AppResources.string.video_unavailable_error), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> Unit
        }
    }

    /**
     * Driven by the adapter's recyclerViewTouched callback. True turns off ViewPager2 swiping and
     * false turns it back on.
     */
    private fun setPagerUserInputEnabled(isPlaying: Boolean) {
        if (isPlaying) {
            binding.pager.isUserInputEnabled = false
        } else {
            binding.pager.isUserInputEnabled = true
        }
    }

    private fun showCarouselLayout() {
        val carouselLayout = binding.carouselLayout
        carouselLayout.applyTopPadding()
    }

    private fun setNotImportantForAccessibility(view: View) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Both adapters use PREVENT, so RecyclerView does not restore their scroll state. Position
     * comes from uiState.startPosition instead.
     */
    private fun initializeAdapters(): Pair<CarouselAdapter, LivePagerAdapter> {
        val carouselAdapter = CarouselAdapter(onClick = ::onCarouselItemClick)
        carouselAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        val pagerAdapter = LivePagerAdapter(
            playStation = ::onPlayClick,
            videoCardClick = ::playLiveVideo,
            refreshReels = { viewModel.refreshVideoRail() },
            recyclerViewTouched = ::setPagerUserInputEnabled,
            reelClick = ::onReelClick,
            trackOnAirScroll = { idStasiun, cardType, dir, positionIndex ->
                viewModel.trackAction(
                    AnalyticsAction.ON_AIR_SWIPE,
                    stationId = idStasiun,
                    interactionMethod = "swipe",
                    direction = dir,
                    cardType = cardType
                )
            },
            trackReelsScroll = { idStasiun, dir, positionIndex ->
                viewModel.trackAction(
                    AnalyticsAction.REELS_SWIPE,
                    stationId = idStasiun,
                    interactionMethod = "swipe",
                    direction = dir
                )
            }
        )

        pagerAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        // The inset is the carousel's bottom edge in its parent, y plus height. For example, y 24
        // and height 160 give 184. Before layout both can be zero, which is why the value is
        // computed again below.
        val bottomNavHeight = binding.carouselLayout.y + binding.carouselLayout.height
        pagerAdapter.topInset = bottomNavHeight

        val onCenterChangeListener = object : CarouselLayoutManager.OnCenterChangeListener {
            override fun onCenterItemChanged(position: Int) {
                if (!carouselScrollPending) {
                    viewModel.onPositionChanged(position, AnalyticsAction.CAROUSEL_SWIPE)
                } else {
                    carouselScrollPending = false
                }
            }
        }

        val carouselLayout = binding.carouselLayout
        // If the carousel is already measured and has no pending layout, the value is current now.
        // Otherwise the listener waits for the next layout pass.
        if (carouselLayout.isLaidOut && !carouselLayout.isLayoutRequested) {
            val bottomNavHeight = binding.carouselLayout.y + binding.carouselLayout.height
            pagerAdapter.topInset = bottomNavHeight
        } else {
            carouselLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so it sets the inset only once.
                    view.removeOnLayoutChangeListener(this)
                    val bottomNavHeight = binding.carouselLayout.y + binding.carouselLayout.height
                    pagerAdapter.topInset = bottomNavHeight
                }
            })
        }

        with(binding.stationsCarousel) {
            adapter = carouselAdapter
            setAlpha(isAlphaEnabled = true)
            isInfinite = true
            setHasFixedSize(true)
            setItemSelectListener(onCenterChangeListener)
        }

        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A user swipe reports PAGER_SWIPE. A scroll started by scrollCarouselsToPosition
                // only resets the flag.
                if (!pagerScrollPending) {
                    viewModel.onPositionChanged(position, AnalyticsAction.PAGER_SWIPE)
                } else {
                    pagerScrollPending = false
                }
                // Page views are tracked on every selection, including programmatic ones.
                viewModel.trackStationPageView(position)
                // On each page change the focus leaves the settings icon and the carousel sends a
                // state-change announcement.
                clearFocusAndAnnounce()
            }
        }

        with(binding.pager) {
            adapter = pagerAdapter
            // Keeps two pages on each side of the current one created.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(onPageChangeCallback)
        }

        // The carousel is hidden from accessibility services, and the pager and the announcement
        // stand in for it.
        setNotImportantForAccessibility(binding.stationsCarousel)
        return carouselAdapter to pagerAdapter
    }

    private fun onCarouselItemClick(position: Int) {
        // The click is reported as CAROUSEL_CLICK, so the centre change that follows is skipped
        // rather than also counted as CAROUSEL_SWIPE.
        carouselScrollPending = true
        viewModel.onPositionChanged(position, AnalyticsAction.CAROUSEL_CLICK)
    }

    private fun onPlayClick(card: LiveCardUiModel) {
        // The card is handed to the view model before the fullscreen player opens.
        viewModel.playCard(card)
        fullScreenActions.navigateToFullscreenPlayer()
    }

    private fun onReelClick(reel: ReelUiModel, position: String) {
        viewModel.pausePlayback()
        viewModel.trackAction(
            AnalyticsAction.REELS_CLICK,
            stationId = reel.stationId,
            clickedUrl = reel.title
        )
        reelNavActions.onNavigate(reel.brandId, reel.videoId, true)
    }

    private fun clearFocusAndAnnounce() {
        binding.settingsIcon.clearFocus()
        // The post runs after the current work on the UI thread. The view check skips the event if
        // the view was destroyed in the meantime.
        binding.stationsCarousel.post {
            if (view != null) {
                binding.stationsCarousel.sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
            }
        }
    }

    /**
     * Tints the settings icon and the cast button with the same color resource. The cast drawable
     * is read from the MediaRouter theme's button style.
     */
    private fun applyCastTint(colorRes: Int) {
        ImageViewCompat.setImageTintList(
            binding.settingsIcon,
            ColorStateList.valueOf(
                requireContext().getColor(colorRes)
            )
        )

        val typedArray = ContextThemeWrapper(context, R.style.Theme_MediaRouter).obtainStyledAttributes(
            null,
            R.styleable.MediaRouteButton,
            R.attr.mediaRouteButtonStyle,
            0,
        )
        val castDrawable = typedArray.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
        // Recycled as soon as the drawable has been read, since the typed array is not used again.
        typedArray.recycle()

        // SRC_ATOP recolors the drawable's opaque pixels and keeps its shape. A null drawable
        // skips the tint and state steps.
        castDrawable?.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                ContextCompat.getColor(requireContext(), colorRes),
                BlendModeCompat.SRC_ATOP
            )
        // Copies the button's current state so the new drawable shows the matching state straight
        // away.
        castDrawable?.state = binding.buttonCasting.drawableState
        binding.buttonCasting.setRemoteIndicatorDrawable(castDrawable)

        // Wires the media route button to the cast framework after its drawable is set.
        CastButtonFactory.setUpMediaRouteButton(
            requireContext(),
            binding.buttonCasting
        )
    }

    /**
     * Five station ids map to one string resource. Any other id throws IllegalStateException,
     * which the SIMPLE_STREAM branch of playLiveVideo catches.
     */
    private fun getZensaRioNotice(station: String): String {
        return when (station) {
            Station.TALK_SPORT.id,
            Station.TALK_SPORT_2.id,
            Station.ONIC_ZENSARIO.id,
            Station.ONIC_ZENSARIO_2.id,
            Station.TALK_SPORT_VIDEO.id -> getString(AppResources.string.zensario_brightcove_id)

            else -> {
                throw IllegalStateException()
            }
        }
    }

    private fun scrollCarouselsToPosition(position: Int) {
        // A missing adapter counts as zero items, so nothing moves until both lists have content.
        val carouselItemCount = binding.stationsCarousel.adapter?.itemCount ?: 0
        val pagerItemCount = binding.pager.adapter?.itemCount ?: 0
        if (carouselItemCount <= 0 || pagerItemCount <= 0) return

        val currentCarouselPosition = binding.stationsCarousel.selectedPosition
        val currentPagerPosition = binding.pager.currentItem
        // A flag is set only when that list will really move. For example, if the pager is on 2
        // and the target is 2, setCurrentItem fires no onPageSelected, and a flag set anyway would
        // swallow the user's next real swipe.
        if (currentCarouselPosition != position) {
            carouselScrollPending = true
            binding.stationsCarousel.scrollToPosition(position)
        }
        if (currentPagerPosition != position) {
            pagerScrollPending = true
            // smoothScroll false jumps straight to the page without animating through the pages in
            // between.
            binding.pager.setCurrentItem(position, false)
        }
    }

    companion object {
        /**
         * Passed to showTaldeZoUseCase.obtain in onCreate.
         */
        const val SCREEN_NAME = "listen-live"
    }

}
