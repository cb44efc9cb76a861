/*
 * Drives the fullscreen player screen from NativeFullscreenPlayerViewModel. While the view is at
 * least STARTED, it collects three flows: UI state, playback state and the recently played list,
 * and writes each emission onto the bound views. applyUiState picks the text, artwork and seek
 * controls for each UiState variant, then refreshes accessibility and hides the bottom row.
 * updatePlaybackState handles the play button, seek bar and time labels. User input goes the other
 * way: buttons, the seek bar listener and the now-playing row call view model actions or navigate,
 * and a separate sleep-timer job tints the timer icon until onDestroyView cancels it.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastButtonFactory
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.audio.model.IdleState
import com.velvatix.mobile.core.designsystem.R as DesignSystemR
import com.velvatix.mobile.databinding.FragmentFullScreenPlayerBinding
import com.velvatix.mobile.ui.player.now_playing.RecentlyPlayedUiModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.setAccessibilityInfo
import app.ui.accessibility.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import seekbar.disableSeeking
import seekbar.enableSeeking
import views.hide

@AndroidEntryPoint
class NativeFullscreenPlayerFragment :
    Hilt_NativeFullscreenPlayerFragment(R.layout.fragment_full_screen_player) {

    private val binding by viewBinding(FragmentFullScreenPlayerBinding::bind)
    /**
     * Lazy, so findNavController is only looked up on the first click or navigation, not when the
     * fragment is constructed.
     */
    private val navController by lazy { findNavController() }
    private val viewModel: NativeFullscreenPlayerViewModel by viewModels()

    /**
     * Kept so that setSleepTimer can cancel an earlier collector before starting a new one, and
     * onDestroyView can stop the current one.
     */
    private var sleepTimerJob: Job? = null

    /**
     * Sends a single seek per drag instead of one per progress tick. For example, dragging from 10
     * to 40 ignores the steps in between and calls seekTo(40) once, on release.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // True between onStartTrackingTouch and onStopTrackingTouch.
        private var userIsTracking = false

        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            // Only user changes made outside a touch drag (for example key or accessibility
            // adjustments) seek immediately; changes set by updatePlaybackState have fromUser
            // false and are ignored.
            if (fromUser && !userIsTracking) {
                viewModel.seekTo(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userIsTracking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Seeks to the final thumb position before clearing the flag.
            viewModel.seekTo(seekBar.progress)
            userIsTracking = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logScreen(AppScreen.FULL_SCREEN)

        binding.sleepTimerView.setOnClickListener(::onSleepTimerClick)
        // The sleep timer collects in the fragment's lifecycleScope rather than the view's, which
        // is why onDestroyView cancels it by hand.
        setSleepTimer()
        setupCastButton()

        // repeatOnLifecycle starts the three collectors each time the view reaches STARTED and
        // cancels them when it drops below. They run as separate coroutines, so a slow flow does
        // not hold back the others.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        applyUiState(state)
                    }
                }

                launch {
                    viewModel.playbackState.collect { state ->
                        updatePlaybackState(state)
                    }
                }

                launch {
                    viewModel.recentlyPlayed.collect { items ->
                        updateNowPlaying(items)
                    }
                }
            }
        }

        binding.closeBtn.setOnClickListener(::onBackClick)
        binding.playButton.setPlayButtonAction(::onPlayClick)
        binding.playButton.setStopButtonAction(::onStopClick)
    }

    override fun onDestroyView() {
        // The job outlives the view, so without this cancel it could keep setting the icon through
        // the binding after the view is gone.
        sleepTimerJob?.cancel()
        sleepTimerJob = null
        super.onDestroyView()
    }

    private fun onSleepTimerClick(view: View) {
        viewModel.logAction(AnalyticsAction.SLEEP_TIMER_BUTTON, false, true)
        val action =
            NativeFullscreenPlayerFragmentDirections.actionNativeFullscreenPlayerToSleepTimer()
        navController.navigate(action)
    }

    private fun onBackClick(view: View) {
        viewModel.logAction(AnalyticsAction.BACK_BUTTON, true)
        navController.popBackStack()
    }

    private fun onPlayClick() {
        viewModel.play()
    }

    private fun onStopClick() {
        viewModel.stop()
    }

    /**
     * Passes on the list that was captured when updateNowPlaying last bound the row.
     */
    private fun onNowPlayingClick(views: List<RecentlyPlayedUiModel>, view: View) {
        showNowPlaying(views)
    }

    private fun onForwardClick(view: View) {
        viewModel.skipForward()
    }

    private fun onRewindClick(view: View) {
        viewModel.skipBackward()
    }

    /**
     * Builds one spoken summary per variant. The Episode format receives subtitle before title,
     * the reverse of the Track order, and Idle gives an empty description. setupAccessibility runs
     * again on every state.
     */
    private fun updateAccessibilityDescription(state: UiState) {
        setupAccessibility()
        val description = when (state) {
            is UiState.Track -> getString(
                R.string.accessibility_player_info_format,
                state.title,
                state.subtitle,
                state.time
            )

            is UiState.Live -> getString(
                R.string.accessibility_live_player_info_format,
                state.title,
                state.time
            )

            is UiState.Episode -> getString(
                R.string.accessibility_recently_played_item_info_format,
                state.subtitle,
                state.title,
                state.time
            )

            UiState.Idle -> ""
        }

        binding.playerInfoContainer.apply {
            contentDescription = description
            // Tells accessibility services that the container's description has changed.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
        }
    }

    private fun showNowPlaying(views: List<RecentlyPlayedUiModel>) {
        binding.npLoading.isVisible = true
        binding.npLoading.isVisible = false

        // A non-empty list logs the action and screen, then navigates with the items as an array
        // argument; an empty list only shows a short error toast.
        if (views.isNotEmpty()) {
            viewModel.logAction(AnalyticsAction.NOW_PLAYING_BUTTON, true)
            viewModel.logScreen(AppScreen.NOW_PLAYING)
            val directions =
                NativeFullscreenPlayerFragmentDirections.actionNativeFullscreenPlayerToNowPlaying(
                    views.toTypedArray()
                )
            navController.navigate(directions)
        } else {
            Toast.makeText(
                context,
                getString(R.string.error_data_load_now_playing_list),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun hideBottomRow() {
        binding.bottomRowContainer.hide()
    }

    /**
     * On API 28 and higher, the containers are marked as screen-reader focusable. Older versions
     * have no such flag, so they fall back to general focusability.
     */
    private fun setupAccessibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.playerInfoContainer.isScreenReaderFocusable = true
            binding.focusableGroup.isScreenReaderFocusable = true
            binding.sleepTimerView.isScreenReaderFocusable = true
        } else {
            binding.playerInfoContainer.setFocusable(View.FOCUSABLE)
            binding.focusableGroup.setFocusable(View.FOCUSABLE)
            binding.sleepTimerView.setFocusable(View.FOCUSABLE)
        }
        binding.casting.setAccessibilityInfo(
            getString(R.string.content_desc_cast_button),
            getString(R.string.content_desc_cast_button_action)
        )
        binding.closeBtn.setAccessibilityInfo(
            getString(R.string.accessibility_return_to_app_button),
            getString(R.string.accessibility_return_to_app_button_action)
        )
        binding.forward.setAccessibilityInfo(
            actionLabel = getString(R.string.content_desc_forward_button)
        )
        binding.rewind.setAccessibilityInfo(
            actionLabel = getString(R.string.content_desc_rewind_button)
        )
        binding.sleepTimerView.setAccessibilityInfo(
            actionLabel = getString(R.string.accessibility_sleep_timer_button)
        )
        // Supplies separate content and state descriptions for the play, pause and stop states,
        // and the button switches between them itself.
        binding.playButton.setContentDescription(
            contentDescriptionPlay = getString(R.string.content_desc_full_play_button),
            contentDescriptionPause = getString(R.string.content_desc_full_pause_button),
            stateDescriptionPlay = getString(R.string.state_description_play_button),
            stateDescriptionPause = getString(R.string.state_description_pause_button),
            stateDescriptionStop = getString(R.string.state_description_stop_button),
            contentDescriptionStop = getString(R.string.content_desc_stop_button)
        )
    }

    private fun setBackgroundResource(@DrawableRes drawableRes: Int) {
        // Does nothing when the fragment has no context.
        context?.let { ctx ->
            binding.root.background = ContextCompat.getDrawable(ctx, drawableRes)
        }
    }

    private fun setIdleState(isOnDemand: Boolean) {
        // Track passes true and gets STOP; Live and Episode pass false and get PAUSE.
        val uiState = if (isOnDemand) IdleState.STOP else IdleState.PAUSE
        binding.playButton.setIdleState(uiState)
    }

    /**
     * Reads a drawable from the mediarouter styled attributes through a theme wrapper and recycles
     * the TypedArray once the drawable is taken. It then tints the drawable SRC_ATOP with
     * cast_button_tint and copies the button's current drawable state, so the icon starts in
     * matching state. If no drawable is found, the tint and state calls are skipped, and
     * CastButtonFactory still wires the button.
     */
    private fun setupCastButton() {
        val colorRes = DesignSystemR.color.cast_button_tint
        val wrapper = ContextThemeWrapper(
            context,
            androidx.mediarouter.R.style.l
        )
        val styledAttributes = wrapper.obtainStyledAttributes(
            null,
            androidx.mediarouter.R.styleable.a,
            androidx.mediarouter.R.attr.e,
            0
        )
        val drawable = styledAttributes.getDrawable(androidx.mediarouter.R.styleable.d)
        styledAttributes.recycle()
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(requireContext(), colorRes),
            BlendModeCompat.SRC_ATOP
        )
        drawable?.setState(binding.casting.drawableState)
        binding.casting.setRemoteIndicatorDrawable(drawable)
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.casting)
    }

    private fun updateNowPlaying(views: List<RecentlyPlayedUiModel>) {
        // Prefers the item marked isPlaying and labels it with the presenter-name string;
        // otherwise it falls back to the first item with the play-button label. For example, with
        // [A not playing, B playing] the row shows B under the presenter label, and with [A, B]
        // both idle it shows A under the play label.
        if (views.isNotEmpty()) {
            binding.nowPlayingView.isVisible = true
            val item = views.firstOrNull { it.isPlaying }
            val (presenterName, title) = if (item != null)
                getString(R.string.main_fragment_presenter_name) to item.title
            else
                getString(R.string.main_fragment_now_playing_play_button) to views[0].title

            binding.nowPlayingTitle.text = title
            binding.nowPlayingLabel.text = presenterName

            // The listener captures this emission's list, so a tap always opens the list that was
            // last shown.
            binding.nowPlayingView.setOnClickListener { onNowPlayingClick(views, it) }
            // Reads as "label. description" for whichever item supplied the title.
            binding.nowPlayingView.contentDescription = item?.let {
                "$presenterName. ${item.description}"
            } ?: "$presenterName. ${views[0].description}"
        } else {
            binding.nowPlayingView.isVisible = false
        }
    }

    /**
     * Episode artwork: the corner radius comes from the same dimension resource as the image size,
     * the card background is transparent, padding is cleared and the fallback layer is hidden
     * before Glide loads the URL.
     */
    private fun loadArtwork(
        presenterProfilePictureUrl: String,
        @DimenRes presenterImageSize: Int
    ) {
        val radius = resources.getDimensionPixelSize(presenterImageSize).toFloat()
        binding.presenterImageCard.radius = radius
        binding.presenterImage.setPadding(0, 0, 0, 0)
        binding.presenterImageCard.setCardBackgroundColor(Color.TRANSPARENT)
        binding.bgImage.isVisible = false
        Glide.with(requireContext())
            .load(presenterProfilePictureUrl)
            .into(binding.presenterImage)
    }

    /**
     * Loads trackArtwork when it is present, with no padding. When it is absent, it loads
     * presenterImageUrl inset by presenter_image_padding and shows fallbackImage behind it if one
     * is given. If the load fails in either case, Glide falls back to presenterImageUrl.
     */
    private fun loadPresenterImage(
        trackArtwork: Uri?,
        presenterImageUrl: Uri,
        @ColorRes presenterImageBackground: Int,
        @DrawableRes fallbackImage: Int?,
        @DimenRes presenterImageSize: Int,
    ) {
        var imageToLoad = presenterImageUrl
        binding.presenterImage.setPadding(0, 0, 0, 0)
        val radius = resources.getDimensionPixelSize(presenterImageSize).toFloat()
        binding.presenterImageCard.radius = radius
        binding.presenterImageCard.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                presenterImageBackground
            )
        )
        // Hidden first so a fallback from an earlier state does not stay on screen when this state
        // has track artwork or no fallback.
        binding.bgImage.isVisible = false

        if (trackArtwork != null) {
            binding.presenterImage.setPadding(0, 0, 0, 0)
            imageToLoad = trackArtwork
        } else {
            val padding = resources.getDimensionPixelSize(R.dimen.presenter_image_padding)
            binding.presenterImage.setPadding(padding, padding, padding, padding)
            fallbackImage?.let {
                binding.bgImage.isVisible = true
                binding.bgImage.setImageResource(it)
            }
        }
        Glide.with(requireContext())
            .load(imageToLoad)
            .error(presenterImageUrl)
            .into(binding.presenterImage)
    }

    /**
     * Called for Live and Episode states. The Track branch disables seeking and hides forward and
     * rewind instead.
     */
    private fun setupSeekBar() {
        binding.seekBar.apply {
            enableSeeking()
            setOnSeekBarChangeListener(seekBarListener)
        }
        binding.forward.isVisible = true
        binding.rewind.isVisible = true
        binding.forward.setOnClickListener(::onForwardClick)
        binding.rewind.setOnClickListener(::onRewindClick)
    }

    private fun setSleepTimer() {
        sleepTimerJob?.cancel()
        // flowWithLifecycle pauses collection while the fragment is below STARTED and resumes it
        // afterwards.
        sleepTimerJob = lifecycleScope.launch {
            viewModel.sleepTimerState()
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                )
                .collect { sleepTimer ->
                    setIconTint(sleepTimer.iconRes, sleepTimer.iconColor)
                }
        }
    }

    private fun setSubtitle(subtitle: String) {
        // An empty subtitle hides the subtitle view, and the title takes the title_bottom_margin
        // spacing in its place. Otherwise the title's bottom margin is set to 0.
        binding.subtitle.isVisible = subtitle.isNotEmpty()
        binding.subtitle.text = subtitle
        if (subtitle.isEmpty()) {
            val spacing = resources.getDimensionPixelSize(R.dimen.title_bottom_margin)
            val params = binding.title.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = spacing
            // Assigning the params back is what makes the view lay out again with the new margin.
            binding.title.layoutParams = params
        } else {
            val params = binding.title.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            binding.title.layoutParams = params
        }
    }

    private fun setTrackInfo(title: String, artistName: String?, timeDate: String) {
        // timeTv is hidden when artistName is null or empty.
        binding.timeTv.text = artistName
        binding.timeTv.isVisible = !artistName.isNullOrEmpty()
        setSubtitle(timeDate)
        binding.title.text = title
        // Selected state lets a TextView with marquee ellipsizing scroll.
        binding.title.isSelected = true
    }

    /**
     * Same layout as setTrackInfo, but timeTv shows liveLabel and is hidden when it is empty.
     */
    private fun setLiveInfo(broadcastName: String, broadcastDates: String, liveLabel: String) {
        binding.timeTv.text = liveLabel
        binding.timeTv.isVisible = liveLabel.isNotEmpty()
        setSubtitle(broadcastDates)
        binding.title.text = broadcastName
        binding.title.isSelected = true
    }

    private fun setIconTint(@DrawableRes drawableRes: Int, @ColorInt color: Int) {
        // Only a VectorDrawable is kept. Any other drawable type casts to null, and the icon is
        // then cleared.
        val drawable = ContextCompat.getDrawable(requireContext(), drawableRes) as? VectorDrawable
        drawable?.setTint(color)
        binding.sleepTimerIcon.setImageDrawable(drawable)
    }

    private fun updatePlaybackState(state: PlaybackState) {
        with(binding) {
            playButton.setState(state.playState)

            // Negative progress marks playback with no seekable position. For example, progress -1
            // hides the seek bar and both time labels and returns before any text is set.
            val isLive = state.progress < 0
            seekBar.isVisible = !isLive
            durationText.isVisible = !isLive
            remainingTimeTv.isVisible = !isLive
            if (isLive) return

            // In this mode durationText shows the remaining time and the separate remaining-time
            // label stays hidden.
            if (state.hideRemainingTime) {
                durationText.text = state.remainingTime
                remainingTimeTv.isVisible = false
            } else {
                // Only changed durations are written and announced, so a repeated value does not
                // send an accessibility event on every update.
                if (durationText.text != state.duration) {
                    durationText.text = state.duration
                    durationText.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
                }
                remainingTimeTv.isVisible = true
                remainingTimeTv.text = state.remainingTime
            }

            playButton.setState(state.playState)
            // Skipped while the seek bar is pressed, so incoming positions do not move the thumb
            // during a drag.
            if (!seekBar.isPressed) {
                seekBar.progress = state.progress
            }
        }
    }

    private fun applyUiState(state: UiState) {
        when (state) {
            is UiState.Track -> {
                // The title and suffix are joined with a space, so "News" and "Part 2" become
                // "News Part 2". state.time goes to timeTv and state.subtitle to the subtitle
                // line.
                setTrackInfo(
                    title = state.title + " " + state.titleSuffix,
                    timeDate = state.subtitle,
                    artistName = state.time
                )
                loadPresenterImage(
                    trackArtwork = state.trackArtwork,
                    presenterImageUrl = state.presenterImageUrl,
                    presenterImageBackground = state.presenterImageBackground,
                    fallbackImage = state.fallbackImage,
                    presenterImageSize = state.presenterImageSize
                )
                // Track states cannot be scrubbed: seeking is disabled and the skip buttons are
                // hidden.
                binding.seekBar.disableSeeking()
                binding.forward.isVisible = false
                binding.rewind.isVisible = false
                setIdleState(true)
            }

            is UiState.Live -> {
                setTrackInfo(
                    title = state.title,
                    timeDate = state.subtitle,
                    artistName = state.time
                )
                loadPresenterImage(
                    trackArtwork = state.trackArtwork,
                    presenterImageUrl = state.presenterImageUrl,
                    presenterImageBackground = state.presenterImageBackground,
                    fallbackImage = null,
                    presenterImageSize = state.presenterImageSize
                )
                setIdleState(false)
                setupSeekBar()
            }

            is UiState.Episode -> {
                // Episode fills timeTv through the live-label path and loads artwork from a plain
                // URL without a fallback layer.
                setLiveInfo(
                    broadcastName = state.title,
                    broadcastDates = state.subtitle,
                    liveLabel = state.time
                )
                loadArtwork(
                    presenterProfilePictureUrl = state.imageUrl,
                    presenterImageSize = state.imageSize
                )
                setIdleState(false)
                setupSeekBar()
            }

            // Idle leaves the views as they are, but the accessibility description is still
            // cleared and the bottom row hidden below.
            UiState.Idle -> Unit
        }

        updateAccessibilityDescription(state)
        hideBottomRow()
    }

    companion object
}
