/*
 * Renders the full-screen player screen from the view model's state and keeps its controls wired
 * to that view model. Each UI state emission (live, podcast or catchup) is routed through
 * updateUiState to helpers that swap background, images, texts, button icon and seek controls.
 * Progress emissions update the timer texts, seek bar and play button separately, while a third
 * collector shows the sleep timer state. onViewCreated sets accessibility, casting, analytics,
 * sleep timer, collectors and click handlers, and onDestroyView cancels the sleep timer job and
 * removes the cast listener that onViewCreated stored.
 */
package com.zensario.tsliveen.ui.player

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastStateListener
import com.newrelic.agent.android.instrumentation.Instrumented
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentFullScreenPlayerBinding
import com.zensario.tsliveen.ui.utils.viewBinding
import com.zensario.tsliveen.ui.view.hideThumb
import com.zensario.tsliveen.ui.view.showThumb
import com.wd.mobile.core.data.model.NowPlayingItem
import com.wd.mobile.core.domain.casting.initializeCasting
import com.wd.mobile.core.domain.casting.removeCastingListener
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.sleeptimer.model.SleepTimerState
import com.wd.mobile.core.model.IdleState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull

@AndroidEntryPoint
@Instrumented
class NativeFullscreenPlayerFragment : Hilt_NativeFullscreenPlayerFragment(R.layout.fragment_full_screen_player) {

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and onDestroyView;
     * every helper below reads views through it.
     */
    private val binding by viewBinding(FragmentFullScreenPlayerBinding::bind)
    private val navController by lazy { findNavController() }
    private val playerViewModel by viewModels<NativeFullscreenPlayerViewModel>()

    /**
     * Holds the sleep timer collector so it can be cancelled before a relaunch and again when the
     * view is destroyed.
     */
    private var sleepTimerJob: Job? = null
    /**
     * Kept from initializeCasting only so onDestroyView can hand the same instance back to
     * removeCastingListener.
     */
    private var castStateListener: CastStateListener? = null

    private fun displayNowPlaying(nowPlayingList: List<NowPlayingItem>) {
        // show loader.
        binding.npLoading.isVisible = true

        // hide loader.
        binding.npLoading.isVisible = false

        // An empty list does not navigate and shows the generic error title as a toast instead.
        if (nowPlayingList.isNotEmpty()) {
            playerViewModel.trackAction(AnalyticsAction.NOW_PLAYING_BUTTON, isLive = true)
            playerViewModel.trackPage(AppScreen.NOW_PLAYING)
            // The generated navigation argument takes an array, so the list is converted with
            // toTypedArray before navigating.
            val action =
                NativeFullscreenPlayerFragmentDirections.actionNativeFullscreenPlayerIdToNowPlayingId(
                    nowPlayingList = nowPlayingList.toTypedArray()
                )

            navController.navigate(action)
        } else {
            val message = getString(R.string.message_overlay_generic_error_title)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Replaces the view's accessibility delegate, so these texts are applied every time node info
     * is built for the view; when description is omitted the role description is set to null.
     */
    private fun setAccessibility(view: View, contentDescription: String, description: String? = null) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    // The super call fills in the default node info first, and the two fields set
                    // below then override it.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.contentDescription = contentDescription
                    info.roleDescription = description
                }
            }
        )
    }

    /**
     * Six views get a fixed content description; the sleep timer and remaining time views pass no
     * role description. The play button takes its own per-state texts for play, pause and stop.
     */
    private fun setAccessibility() {
        setAccessibility(
            view = binding.casting,
            contentDescription = getString(R.string.player_cast_button_accessibility),
            description = getString(R.string.player_cast_button_description_accessibility),
        )
        setAccessibility(
            view = binding.closeBtn,
            contentDescription = getString(R.string.player_close_button_accessibility),
            description = getString(R.string.player_close_button_description_accessibility),
        )
        setAccessibility(
            view = binding.forward,
            contentDescription = getString(R.string.player_forward_button_accessibility),
            description = getString(R.string.player_forward_button_description_accessibility),
        )
        setAccessibility(
            view = binding.rewind,
            contentDescription = getString(R.string.player_backward_button_accessibility),
            description = getString(R.string.player_backward_button_description_accessibility),
        )
        setAccessibility(
            view = binding.sleepTimerView,
            contentDescription = getString(R.string.player_sleep_timer_button_accessibility),
        )
        setAccessibility(
            view = binding.remainingTimeTv,
            contentDescription = getString(R.string.player_duration_view_accessibility),
        )

        binding.playButton.setAccessibilityText(
            contentDescriptionPlay = getString(R.string.player_play_button_play_accessibility),
            descriptionPlay = getString(R.string.player_play_button_play_description_accessibility),
            contentDescriptionPause = getString(R.string.player_play_button_pause_accessibility),
            descriptionPause = getString(R.string.player_play_button_pause_description_accessibility),
            contentDescriptionStop = getString(R.string.player_play_button_stop_accessibility),
            descriptionStop = getString(R.string.player_play_button_stop_description_accessibility)
        )
    }


    /**
     * Hides the background image view and puts the drawable on the root view; if the fragment has
     * no context the root background is left unchanged.
     */
    private fun setBackgroundGradient(colorDrawable: Int) {
        binding.background.visibility = View.GONE

        context?.let {
            binding.root.background = ContextCompat.getDrawable(it, colorDrawable)
        }
    }

    /**
     * Shows the image view again. Live and Catchup call this after setBackgroundGradient, so the
     * image ends up visible; in the reverse order the gradient call would hide it. Podcast skips
     * this, so its image view stays hidden.
     */
    private fun setBackgroundImage(imageDrawable: Int) {
        binding.background.visibility = View.VISIBLE
        binding.background.setImageDrawable(ResourcesCompat.getDrawable(resources, imageDrawable, null))
    }

    private fun setButtonIcons(isLive: Boolean) {
        // Live playback idles with a stop icon; podcast and catchup idle with a pause icon.
        val state = if (isLive) IdleState.STOP else IdleState.PAUSE
        binding.playButton.setIdleState(state)
    }

    /**
     * Shows only the first item as "artist - title", so the list must hold at least one item;
     * tapping the view opens the whole list through displayNowPlaying.
     */
    private fun setNowPlaying(nowPlayingList: List<NowPlayingItem>) {
        binding.nowPlayingView.visibility = View.VISIBLE
        binding.npInformation.text =
            "${nowPlayingList[0].artist} - ${nowPlayingList[0].title}"

        binding.nowPlayingView.setOnClickListener {
            displayNowPlaying(nowPlayingList)
        }
    }

    /**
     * Podcast artwork and presenter image share one slot: this shows the podcast view and hides
     * the presenter view.
     */
    private fun setPodcastImage(imageUrl: String?) {
        binding.podcastImage.visibility = View.VISIBLE
        binding.presenterImage.visibility = View.GONE

        Glide.with(requireContext())
            .load(imageUrl)
            .into(binding.podcastImage)
    }

    private fun setPresenterImage(presenterImageUri: Uri?, @DrawableRes presenterPlaceholder: Int) {
        binding.podcastImage.visibility = View.GONE
        binding.presenterImage.visibility = View.VISIBLE

        // With a null Uri the placeholder is set directly; otherwise Glide loads the Uri and falls
        // back to the placeholder if the load fails.
        presenterImageUri?.let {
            Glide.with(requireContext())
                .load(it)
                .error(presenterPlaceholder)
                .into(binding.presenterImage)
        } ?: binding.presenterImage.setImageResource(presenterPlaceholder)
    }

    /**
     * Seeks once per drag instead of on every step. For a drag from 10 to 60, the user-driven
     * progress changes in between are ignored because seekBarTouched is true, and only 60 is sent
     * from onStopTrackingTouch. User changes made without a touch drag seek immediately in
     * onProgressChanged.
     */
    private val scrubberListener = object : SeekBar.OnSeekBarChangeListener {
        private var seekBarTouched: Boolean = false
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser && !seekBarTouched) {
                playerViewModel.seekToPosition(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seekBarTouched = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            playerViewModel.seekToPosition(seekBar.progress)
            seekBarTouched = false
        }
    }

    /**
     * Runs on every podcast or catchup emission; setting a listener again replaces the previous
     * one, so handlers do not pile up.
     */
    private fun setSeekControls() {
        binding.seekBar.showThumb()
        binding.seekBar.setOnSeekBarChangeListener(scrubberListener)
        binding.forward.visibility = View.VISIBLE
        binding.rewind.visibility = View.VISIBLE
        binding.forward.setOnClickListener { playerViewModel.seekForward() }
        binding.rewind.setOnClickListener { playerViewModel.seekBack() }
    }

    private fun setSleepTimer() {
        // Cancelling the previous job first keeps only one collector writing to the sleep timer
        // views.
        sleepTimerJob?.cancel()
        sleepTimerJob = lifecycleScope.launch {
            // Collection runs in the fragment's lifecycleScope and pauses below STARTED; because
            // that scope outlives the view, onDestroyView cancels this job before the binding goes
            // away.
            playerViewModel.remainingTime
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { sleepTimerState ->
                    when (sleepTimerState) {
                        is SleepTimerState.TimerNotRunning -> {
                            binding.sleepTimerIcon.setImageResource(R.drawable.sleeptimer_half_moon_icon_outline)
                            binding.sleepTimerText.text = getString(R.string.sleep_timer_stopped_text)
                        }

                        is SleepTimerState.TimerRunning -> {
                            binding.sleepTimerIcon.setImageResource(R.drawable.sleeptimer_half_moon_icon_filled)
                            binding.sleepTimerText.text = sleepTimerState.remainingTime
                        }
                    }
                }
        }
    }

    /**
     * The second value is shown in timeTv: live passes the show interval, podcast the date, and
     * catchup the podcast title.
     */
    private fun setText(title: String?, date: String?) {
        binding.timeTv.text = date
        binding.title.text = title
    }

    /**
     * Every field is overwritten on each emission, so the latest progress fully defines the timer
     * texts, button state and bar position.
     */
    private fun updateProgress(progress: FullScreenProgress) {
        binding.remainingTimeTv.text = progress.time
        binding.durationText.text = progress.duration
        binding.playButton.setState(progress.buttonState)
        binding.seekBar.progress = progress.barProgress
    }

    private fun updateUiState(state: FullScreenPlayerUiState) {
        when (state) {
            is FullScreenPlayerUiState.Loading -> Unit

            is FullScreenPlayerUiState.Live -> {
                setBackgroundGradient(state.backgroundGradient)
                setBackgroundImage(state.backgroundImage)
                setText(title = state.title, date = state.showInterval)
                setPresenterImage(
                    presenterImageUri = state.presenterImageUrl,
                    presenterPlaceholder = state.presenterPlaceholder,
                )
                binding.seekBar.hideThumb()
                setButtonIcons(isLive = true)

                // A null list hides the now-playing row; a non-null list shows it with its first
                // item.
                state.nowPlayingList?.let(::setNowPlaying)
                    ?: run { binding.nowPlayingView.visibility = View.GONE }
            }

            is FullScreenPlayerUiState.Podcast -> {
                setBackgroundGradient(state.backgroundGradient)
                setText(title = state.title, date = state.date)
                setPodcastImage(state.imageUrl)
                setButtonIcons(isLive = false)
                setSeekControls()
            }

            is FullScreenPlayerUiState.Catchup -> {
                setBackgroundGradient(state.backgroundGradient)
                setBackgroundImage(state.backgroundImage)
                setText(title = state.episodeTitle, date = state.podcastTitle)
                setPresenterImage(
                    presenterImageUri = state.presenterImageUrl,
                    presenterPlaceholder = state.presenterPlaceholder,
                )
                setButtonIcons(isLive = false)
                setSeekControls()
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so no sleep timer update touches the binding after the view is
        // gone.
        sleepTimerJob?.cancel()
        sleepTimerJob = null
        // The cast context outlives this view, so its listener, which holds the cast button, goes too.
        castStateListener?.let { listener -> context?.let { removeCastingListener(it, listener) } }
        castStateListener = null

        // Called last, after the cleanup above has used the still-valid binding.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAccessibility()

        // Casting is only initialised when the fragment has a context, and then castStateListener
        // stays null, so onDestroyView has nothing to remove.
        context?.let { castStateListener = initializeCasting(it, binding.casting) }

        playerViewModel.trackPage(AppScreen.FULL_SCREEN)

        binding.sleepTimerView.setOnClickListener {
            playerViewModel.trackAction(AnalyticsAction.SLEEP_TIMER_BUTTON, isLive = false)
            val action =
                NativeFullscreenPlayerFragmentDirections.actionNativeFullscreenPlayerIdToSleepTimerId()
            navController.navigate(action)
        }

        // Started after the click handler is set, and restarted each time a new view is created,
        // because setSleepTimer cancels any earlier job.
        setSleepTimer()

        // Both collectors start whenever the view reaches STARTED and are cancelled when it drops
        // below, so no updates reach a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    playerViewModel.state.collect { state ->
                        binding.durationText.isVisible = state !is FullScreenPlayerUiState.Live
                        binding.liveTag.isVisible = state is FullScreenPlayerUiState.Live
                        updateUiState(state)
                    }
                }

                launch {
                    // Null progress values are dropped, so the progress views keep their last
                    // values until a real update arrives.
                    playerViewModel.progressFlow
                        .filterNotNull()
                        .collect { progress -> updateProgress(progress) }
                }
            }
        }

        // Closing tracks the back action and pops this screen off the back stack.
        binding.closeBtn.setOnClickListener {
            playerViewModel.trackAction(AnalyticsAction.BACK_BUTTON, isLive = true)
            navController.popBackStack()
        }

        // The play and stop actions forward straight to the view model; the button shows which one
        // applies through the idle state set by setButtonIcons.
        binding.playButton.setPlayButtonAction {
            playerViewModel.play()
        }

        binding.playButton.setStopButtonAction {
            playerViewModel.stop()
        }
    }
}
