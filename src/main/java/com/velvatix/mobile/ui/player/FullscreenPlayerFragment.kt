/*
 * Shows the full-screen player and relays user input from it. While the view is at least STARTED
 * it collects four view-model flows: player state, progress, recently played and colors. Player
 * state picks the title, artwork, seek controls and spoken announcement. Play, pause, seek, skip,
 * close, sleep-timer and now-playing taps go back to the view model and to FullScreenActions
 * navigation. The binding, the seek listener's isTracking flag and sleepTimerJob are the state the
 * methods share.
 */
package com.velvatix.mobile.ui.player

import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.SeekBar
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config2.applyHorizontalBottomPadding
import app.config2.applyTopMargins
import app.ui.accessibility.setAccessibilityAction
import app.ui.accessibility.viewBinding
import appres.R
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastButtonFactory
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.audio.model.IdleState
import com.velvatix.mobile.databinding.FragmentFullScreenPlayerBinding
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs
import com.velvatix.mobile.ui.player.now_playing.RecentlyPlayedUiModel
import constants.hide
import constants.seekBarVisible
import dagger.hilt.android.AndroidEntryPoint
import designres.R as DesignR
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.nav.FullScreenActions
import javax.inject.Inject

@AndroidEntryPoint
class FullscreenPlayerFragment : Hilt_FullscreenPlayerFragment(R.layout.fragment_full_screen_player) {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives a view being destroyed
     * and recreated.
     */
    private val viewModel: NativeFullscreenPlayerViewModel by viewModels()
    private val binding by viewBinding(FragmentFullScreenPlayerBinding::bind)
    /**
     * Kept so setSleepTimer can cancel an earlier collector, and so onDestroyView can stop it.
     */
    private var sleepTimerJob: Job? = null
    /**
     * Hilt injects this when the fragment attaches. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var fspActions: FullScreenActions

    companion object {
        /**
         * Used as a zero pixel value for paddings and margins.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * A negative barProgress means loading. Seek bar, duration and remaining time are all hidden,
     * and the method returns before touching text or progress. Live progress shows only
     * durationText, holding the time. Example: barProgress 40 with isLive false shows all three
     * views, writes duration and time, and sets progress to 40.
     */
    private fun applyProgress(progress: FullScreenProgress) {
        with(binding) {
            playButton.setState(progress.buttonState)
            val isLoading = progress.barProgress < 0

            seekBar.isVisible = !isLoading && !progress.isLive
            durationText.isVisible = !isLoading
            remainingTimeTv.isVisible = !isLoading

            // While loading, the old text and progress stay in the views, but those views are
            // hidden.
            if (isLoading) return

            if (progress.isLive) {
                durationText.text = progress.time
                // This overrides the visibility set above, because a live stream has no remaining
                // time to show.
                remainingTimeTv.isVisible = false
            } else {
                // Writing only when the value differs means TYPE_WINDOW_CONTENT_CHANGED is sent
                // once per new duration, not on every progress tick.
                if (durationText.text != progress.duration) {
                    durationText.text = progress.duration
                    durationText.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                    )
                }
                remainingTimeTv.isVisible = true
                remainingTimeTv.text = progress.time
            }

            playButton.setState(progress.buttonState)
            // Setting progress from code calls onProgressChanged with fromUser false, so the
            // listener does not seek in response.
            seekBar.progress = progress.barProgress
        }
    }

    /**
     * While the user drags, isTracking suppresses seeks, and a single seek is sent on release.
     * User changes made without tracking, such as key presses, seek at once. Example: a drag from
     * 10 to 60 sends only seekToPercent(60).
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        private var isTracking = false

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser && !isTracking) {
                viewModel.seekToPercent(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            isTracking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            viewModel.seekToPercent(seekBar.progress)
            isTracking = false
        }
    }

    /**
     * Analytics and click wiring come first, then the sleep-timer collector, cast button and
     * close-button margins. The state flows are collected last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(AppScreen.FULL_SCREEN)
        binding.sleepTimerView.setOnClickListener {

            viewModel.trackAction(AnalyticsAction.SLEEP_TIMER_BUTTON, forceNative = false, networkTriggered = true)
            fspActions.navigateToSleepTimer()
        }

        setSleepTimer()


        setupCasting()
        showCloseButton()

        // repeatOnLifecycle on the view's lifecycle stops all collectors at onStop and restarts
        // them at onStart. They end for good when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine, so one slow collector does not hold up
                // the others.
                launch { viewModel.uiState.collect { updateUi(it) } }
                launch { viewModel.controlsState.collect { applyProgress(it) } }
                launch { viewModel.recentlyPlayed.collect { updateNowPlayingView(it) } }
                launch {
                    viewModel.playerColors.collect { colors ->
                        applyBackground(colors.background)
                        // colors.iconColor is a color resource, resolved here because setIconTint
                        // expects a ready color int.
                        setIconTint(colors.icon, ContextCompat.getColor(requireContext(), colors.iconColor))
                    }
                }
            }
        }
        // The back action is tracked with forceNative true before popping.
        binding.closeBtn.setOnClickListener {
            viewModel.trackAction(AnalyticsAction.BACK_BUTTON, forceNative = true)
            fspActions.popBack()
        }
        // The play button view decides which of these two callbacks runs.
        binding.playButton.setPlayButtonAction {
            viewModel.play()
        }

        binding.playButton.setStopButtonAction {
            viewModel.pause()
        }
    }

   /**
    * Each variant sets text, artwork, seek controls and idle mode. LoadingState changes none of
    * these, but announceState and hideBottomRow still run for every state.
    */
   private fun updateUi(ui: PlayerState2) {

        when (ui) {

            is PlayerState2.LiveState -> {
                // Title and sponsor text are joined with one space.
                setTitleAndTime(
                    ui.title + " " + ui.sponsorText,
                    ui.showInterval,
                    ui.subTitle
                )
                // Only the live state passes a background image; the schedule state passes null,
                // so bgImage stays hidden there.
                loadPresenterImage(
                    ui.presenterImageUrl,
                    ui.presenterPlaceholder,
                    ui.backgroundColor,
                    ui.backgroundImage,
                    ui.cornerRadiusId
                )
                // Hide Seek bar
                binding.seekBar.hide()
                // Live hides skip buttons. showSeekControls makes them visible again when a
                // schedule or podcast state follows.
                binding.forward.isVisible = false
                binding.rewind.isVisible = false
                // Live puts the button in STOP idle mode; schedule and podcast use PAUSE.
                setIdleState(true)
            }

            is PlayerState2.ScheduleState -> {
                setTitleAndTime(
                    ui.episodeTitle,
                    ui.date,
                    ui.subTitle
                )
                loadPresenterImage(
                    ui.presenterImageUrl,
                    ui.presenterPlaceholder,
                    ui.backgroundColor,
                    null,
                    ui.cornerRadiusId
                )
                setIdleState(false)
                showSeekControls()
            }

            is PlayerState2.PodcastState -> {

                setTitleAndSubtitle(
                    ui.episodeTitle,
                    ui.podcastTitle,
                    ui.date
                )
                loadArtwork(ui.imageUrl, ui.cornerRadiusId)
                setIdleState(false)
                showSeekControls()
            }
            is PlayerState2.LoadingState -> {
            }

        }
        announceState(ui)
        hideBottomRow()
    }

    /**
     * Setting the same seekBarListener object and new click listeners replaces the previous ones.
     * Repeated calls therefore never stack listeners.
     */
    fun showSeekControls() {
        binding.seekBar.seekBarVisible()
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.forward.isVisible = true
        binding.rewind.isVisible = true

        binding.forward.setOnClickListener {
            viewModel.seekForward()
        }
        binding.rewind.setOnClickListener {
            viewModel.seekBackward()
        }
    }

    /**
     * sleepTimerJob runs in the fragment's lifecycleScope, not the view's. Without this cancel it
     * would outlive the view.
     */
    override fun onDestroyView() {
        sleepTimerJob?.cancel()
        sleepTimerJob = null
        super.onDestroyView()
    }

    fun hideBottomRow() {
        binding.bottomRowContainer.applyHorizontalBottomPadding()
    }

    /**
     * background is a drawable resource id. A detached fragment has no context, so the change is
     * skipped instead of throwing.
     */
    fun applyBackground(background: Int) {
        context?.let {
            binding.root.background = ContextCompat.getDrawable(it, background)
        }
    }

    /**
     * true maps to IdleState.STOP, false to IdleState.PAUSE.
     */
    fun setIdleState(isIdle: Boolean) {
        binding.playButton.setIdleState(if (isIdle) IdleState.STOP else IdleState.PAUSE)
    }

    /**
     * First resets padding, corner radius, card color and bgImage, so nothing carries over from
     * the previous state. A non-null url loads unpadded. Otherwise presenter_padding is applied,
     * an optional backgroundImage is shown behind it, and the placeholder is loaded. Example: url
     * null and backgroundImage null give a padded placeholder with bgImage still gone.
     */
    fun loadPresenterImage(
        url: Uri?,
        placeholder: Uri?,
        @ColorRes backgroundColor: Int,
        @DrawableRes backgroundImage: Int?,
        @DimenRes cornerRadius: Int
    ) {
        binding.presenterImage.setPadding(DEFAULT_POSITION, DEFAULT_POSITION, DEFAULT_POSITION, DEFAULT_POSITION)

        // getDimensionPixelSize returns whole pixels, which CardView takes as a float radius.
        val radius = resources.getDimensionPixelSize(cornerRadius).toFloat()
        binding.cardView.radius = radius

        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))

        binding.bgImage.visibility = View.GONE

        val finalUrl = if (url != null) {
            binding.presenterImage.setPadding(DEFAULT_POSITION, DEFAULT_POSITION, DEFAULT_POSITION, DEFAULT_POSITION)
            url
        } else {
            val padding = resources.getDimensionPixelSize(R.dimen.presenter_padding)
            binding.presenterImage.setPadding(padding, padding, padding, padding)
            backgroundImage?.let {
                binding.bgImage.isVisible = true
                binding.bgImage.setImageResource(it)
            }
            placeholder
        }

        // Whatever the chosen source, a failed load falls back to placeholder.
        Glide.with(requireContext())
            .load(finalUrl)
            .error(placeholder)
            .into(binding.presenterImage)
    }

    /**
     * Podcast artwork fills the card with no padding, on a transparent background, and has no
     * error fallback.
     */
    fun loadArtwork(
        url: String,
        @DimenRes cornerRadius: Int
    ) {
        val radius = resources.getDimensionPixelSize(cornerRadius).toFloat()
        binding.cardView.radius = radius
        binding.presenterImage.setPadding(DEFAULT_POSITION, DEFAULT_POSITION, DEFAULT_POSITION, DEFAULT_POSITION)
        binding.cardView.setCardBackgroundColor(Color.TRANSPARENT)
        binding.bgImage.visibility = View.GONE

        Glide.with(requireContext())
            .load(url)
            .into(binding.presenterImage)
    }

    /**
     * Reads the external-route drawable from the MediaRouter theme's button style and tints it
     * with the primary color using SRC_ATOP. It then copies the button's current drawable state so
     * the icon starts in sync. CastButtonFactory then connects the button to the Cast framework.
     */
    fun setupCasting() {
        val primaryColor = DesignR.color.primary

        val themedContext = ContextThemeWrapper(context, androidx.mediarouter.R.style.Theme_MediaRouter)
        val attr = themedContext.obtainStyledAttributes(
            null,
            androidx.mediarouter.R.styleable.MediaRouteButton,
            androidx.mediarouter.R.attr.mediaRouteButtonStyle,
            0
        )
        val drawable = attr.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
        // The TypedArray is returned to its pool here and must not be read afterwards.
        attr.recycle()

        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(requireContext(), primaryColor), BlendModeCompat.SRC_ATOP
        )

        drawable?.state = binding.casting.drawableState
        binding.casting.setRemoteIndicatorDrawable(drawable)
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.casting)
    }

    /**
     * An empty subtitle is hidden, and the title takes title_bottom_margin to keep the spacing
     * below it. A non-empty subtitle sets that margin to zero.
     */
    fun setSubtitle(subTitle: String) {
        binding.subtitle.isVisible = subTitle.isNotEmpty()
        binding.subtitle.text = subTitle

        if (subTitle.isEmpty()) {
            val margin = resources.getDimensionPixelSize(R.dimen.title_bottom_margin)
            val params = binding.title.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = margin
            // Reassigning layoutParams requests a new layout; changing the margin alone would not.
            binding.title.layoutParams = params
        } else {
            val params = binding.title.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = DEFAULT_POSITION
            binding.title.layoutParams = params
        }
    }

    /**
     * A null or empty time hides timeTv.
     */
    fun setTitleAndTime(title: String?, time: String?, subTitle: String) {
        binding.timeTv.text = time
        binding.timeTv.isVisible = time.isNullOrEmpty().not()

        setSubtitle(subTitle)

        binding.title.text = title
        binding.title.isSelected = true
    }

    /**
     * timeTv shows the date, and is hidden when the date is empty.
     */
    fun setTitleAndSubtitle(title: String?, subtitle: String, date: String) {
        binding.timeTv.text = date
        binding.timeTv.isVisible = date.isNotEmpty()

        setSubtitle(subtitle)

        binding.title.text = title
        binding.title.isSelected = true
    }

    /**
     * If the resource is not a VectorDrawable, the safe cast gives null and closeImage is cleared.
     */
    private fun setIconTint(@DrawableRes icon: Int, @ColorInt iconColor: Int) {
        val drawable = ContextCompat.getDrawable(requireContext(), icon)
        val tinted = (drawable as? VectorDrawable)?.apply {
            setTint(iconColor)
        }
        binding.closeImage.setImageDrawable(tinted)
    }

    private fun showCloseButton() {
        binding.closeBtn.applyTopMargins()
    }

    /**
     * Cancelling first means repeated calls leave only one collector. flowWithLifecycle pauses
     * collection below STARTED.
     */
    fun setSleepTimer() {
        sleepTimerJob?.cancel()

        sleepTimerJob = lifecycleScope.launch {
            viewModel
                .sleepTimerState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { }
        }
    }

    /**
     * From API 28, isScreenReaderFocusable groups each layout for screen readers. Older versions
     * fall back to isFocusable. Called from announceState, so it runs on every state update.
     */
    fun setupAccessibility() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            binding.footerLayout.isScreenReaderFocusable = true
            binding.controlsLayout.isScreenReaderFocusable = true
            binding.sleepTimerView.isScreenReaderFocusable = true
        } else {

            binding.footerLayout.isFocusable = true
            binding.controlsLayout.isFocusable = true
            binding.sleepTimerView.isFocusable = true
        }

        binding.casting.setAccessibilityAction(
            requireContext().getString(R.string.castingTitle),
            requireContext().getString(R.string.castingDescription))
        binding.closeBtn.setAccessibilityAction(
            requireContext().getString(R.string.closeTitle),
            requireContext().getString(R.string.closeDescription))

        binding.forward.setAccessibilityAction(
            description = requireContext().getString(R.string.forwardDescription))
        binding.rewind.setAccessibilityAction(
            description = requireContext().getString(R.string.rewindDescription))

        binding.sleepTimerView.setAccessibilityAction(description = requireContext().getString(R.string.sleepTimerDescription))
        binding.playButton.setAccessibilityDescriptions(
            requireContext().getString(R.string.playTitle),
            requireContext().getString(R.string.playDescription),
            requireContext().getString(R.string.pauseTitle),
            requireContext().getString(R.string.pauseDescription),
            requireContext().getString(R.string.stopTitle),
            requireContext().getString(R.string.stopDescription)
        )
    }

    /**
     * Fills a variant-specific format string, stores it as footerLayout's content description and
     * sends a notification event. LoadingState yields an empty description.
     */
    fun announceState(state: PlayerState2) {
        setupAccessibility()
        val announcement = when (state) {
            is PlayerState2.LiveState -> requireContext().getString(
                R.string.liveAnnouncement,
                state.title,
                state.subTitle,
                state.showInterval
            )
            is PlayerState2.ScheduleState -> requireContext().getString(
                R.string.scheduleAnnouncement,
                state.episodeTitle,
                state.date
            )
            is PlayerState2.PodcastState -> requireContext().getString(
                R.string.podcastAnnouncement,
                state.podcastTitle,
                state.episodeTitle,
                state.date
            )

            is PlayerState2.LoadingState -> ""
        }
        binding.footerLayout.contentDescription = announcement
        binding.footerLayout.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
        )
    }

    /**
     * An empty list shows a Toast instead of navigating. Analytics are recorded only when
     * navigation happens.
     */
    fun openNowPlaying(items: List<RecentlyPlayedUiModel>) {
        binding.npLoading.isVisible = true

        binding.npLoading.isVisible = false
        if (items.isNotEmpty()) {
            viewModel.trackAction(AnalyticsAction.NOW_PLAYING_BUTTON, forceNative = true)
            viewModel.trackPage(AppScreen.NOW_PLAYING)
            fspActions.navigateToNowPlaying(NowPlayingArgs(items))
        } else {
            Toast.makeText(
                context,
                getString(R.string.nowPlayingEmpty), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * An empty list hides the whole now-playing row.
     */
    private fun updateNowPlayingView(items: List<RecentlyPlayedUiModel>) {

        if (items.isNotEmpty()) {
            binding.nowPlayingView.isVisible = true

            // If some item isNowPlaying, its title is shown under the now-playing label.
            // Otherwise the first item is shown under the latest label. Indexing items[0] is valid
            // because the list is non-empty here.
            val liveTrack = items.firstOrNull { it.isNowPlaying }
            val (label, value) = liveTrack
                ?.let {
                    getString(R.string.nowPlayingLabel) to it.title
                }
                ?: (getString(R.string.latestLabel) to items[0].title)

            // The chosen item's title goes into elapsedText and the label into nowPlayingTitle.
            binding.elapsedText.text = value
            binding.nowPlayingTitle.text = label

            // The click handler captures this list, so a tap opens the items from the latest
            // emission.
            binding.nowPlayingView
                .setOnClickListener {
                    openNowPlaying(items)
                }

            // The spoken text pairs the label with the content description of the item whose title
            // is shown.
            binding.nowPlayingView.contentDescription = liveTrack?.let {
                "$label. ${it.contentDescription}"
            } ?: run {
                "$label. ${items[0].contentDescription}"
            }
        } else {

            binding.nowPlayingView.isVisible = false
        }
    }
}
