/*
 * Plays the YouTube video whose id arrives in the launch intent, and reports back presses,
 * readiness, play and pause through the view model's trackAction. When the player view is ready,
 * the listener cues the intent's video and starts a 30-second timer. The VIDEO_CUED state then
 * starts playback, unless the last collected view-model state was ErrorState. States collected in
 * onCreate do one of three things: show an error dialog and pause, dismiss the dialog and resume a
 * cued video, or start the timer while loading. The videoCued, videoLoaded and playerState fields
 * are shared by the listener, the timer and the collector, and decide whether playback or a
 * timeout dialog follows.
 */
package com.velvatix.mobile.ui.player

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ButtonsBinding
import app.config2.applyInsetsPadding
import kotlinx.coroutines.launch
import network.PlayerState2
import app.ui.binding.YouTubePlayerBinding
import resources.R

@AndroidEntryPoint
class PlayerActivity : BaseActivity(R.layout.playerLayout) {
    /**
     * Set when the player reports VIDEO_CUED and never cleared in this class, so once any video
     * has been cued, the timer's expiry shows no dialog.
     */
    var videoCued: Boolean = false
    /**
     * True once a timer run has been started by a cue or a LoadingState emission. The timer's
     * onFinish clears it, so the next LoadingState can start another run.
     */
    private var videoLoaded: Boolean = false
    /**
     * Keeps the latest dialog from showErrorDialog so that a later ReadyState can dismiss it.
     */
    private var errorDialog: Dialog? = null
    private val brightcoveViewModel: PlayerBrightcoveViewModel by viewModels()
    /**
     * Mirrors the latest state collected from brightcoveViewModel. It starts as InitialUiState, so
     * a cue that arrives before any emission still auto-plays.
     */
    var playerState: PlayerState2 = PlayerState2.InitialUiState

    private lateinit var binding: YouTubePlayerBinding
    /**
     * Attached to the player in cueIntentVideo. The ReadyState branch reads its state to tell
     * whether a cued video is waiting to be played.
     */
    private val youTubeTracker = YouTubePlayerTracker()

    // Logs the back press and closes the player.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            brightcoveViewModel.trackAction(AnalyticsAction.BACK_BUTTON)
            finish()
        }
    }

    /**
     * Drives the normal start path: onReady cues the video, and the resulting cued state triggers
     * play.
     */
    private val playerListener = object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            cueIntentVideo(youTubePlayer)
            brightcoveViewModel.trackAction(AnalyticsAction.READY, true)
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
            super.onStateChange(youTubePlayer, state)
            when (state) {
                // AnalyticsAction.PLAY: the video is now playing.
                PlayerState.PLAYING -> brightcoveViewModel.trackAction(AnalyticsAction.PLAY)
                // AnalyticsAction.STOP: playback is paused.
                PlayerState.PAUSED -> brightcoveViewModel.trackAction(AnalyticsAction.STOP)
                // The cued video is played unless the screen is in the error state.
                PlayerState.VIDEO_CUED -> {
                    videoCued = true
                    if (playerState != PlayerState2.ErrorState) {
                        youTubePlayer.play()
                    }
                }
                // Other states: no action.
                else -> {}
            }
        }
    }

    /**
     * One instance is shared by cueIntentVideo and the LoadingState branch, so both start the same
     * countdown, and its onFinish reads the same flags.
     */
    private val playbackTimer = PlaybackTimer()

    companion object {
        const val PLAYBACK_TIMEOUT_MS = 30_000L // 30 seconds in milliseconds
    }

    /**
     * Counts down PLAYBACK_TIMEOUT_MS in 1000 ms steps. onTick does nothing, so only the expiry
     * after 30 000 ms has an effect.
     */
    inner class PlaybackTimer : CountDownTimer(PLAYBACK_TIMEOUT_MS, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            videoLoaded = false
            // A timeout counts only if nothing was cued and the Activity is not destroyed. retry =
            // true makes the dialog's retry button re-cue the video rather than just play it.
            if (!videoCued && !isDestroyed) {
                showErrorDialog(
                    title = getString(R.string.timeoutTitle),
                    message = getString(R.string.timeoutMessage),
                    retry = true,
                )
            }
        }
    }

    /**
     * Pauses the YouTube player once it is ready.
     */
    private fun pausePlayerWhenReady() {
        binding.playerView.getYouTubePlayerWhenReady(
            object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.pause()
                }
            },
        )
    }

    private fun applyInsets() {
        binding.root.applyInsetsPadding()
    }

    /**
     * Builds a dialog that cannot be cancelled, so it closes only through its two buttons or
     * through the dismiss in the ReadyState branch. The retry flag is passed on to onRetryClick,
     * where it chooses between re-cueing and plain play.
     */
    fun showErrorDialog(
        title: String,
        message: String,
        retry: Boolean = false,
    ) {
        val dialog =
            Dialog(
                this,
                androidx.appcompat.R.style.Theme_AppCompat_Dialog,
            )

        val errorBinding = ButtonsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(errorBinding.root)
        dialog.setCancelable(false)

        // The title goes into secondText and the message into firstText.
        errorBinding.secondText.text = title
        errorBinding.firstText.text = message

        errorBinding.secondButton.apply {
            text = context.getString(R.string.retryButton)
            setTextColor(ContextCompat.getColor(context, R.color.buttonText))
            setOnClickListener { onRetryClick(dialog, retry, it) }
        }

        errorBinding.buttonPopup01.apply {
            text = context.getString(R.string.exitButton)
            setTextColor(ContextCompat.getColor(context, R.color.buttonText))
            visibility = View.VISIBLE
            setOnClickListener { onExitClick(dialog, it) }
        }

        dialog.show()
        // Only the latest dialog is kept, because each call overwrites this reference.
        errorDialog = dialog
    }

    /**
     * Dismisses the dialog first. With retry, it re-cues the intent video once the player is
     * ready, which starts the timer again and sets videoLoaded. Without retry, it only resumes the
     * paused player. The view argument is not read.
     */
    fun onRetryClick(dialog: Dialog, retry: Boolean, view: View) {
        dialog.dismiss()
        if (retry) {
            binding.playerView.getYouTubePlayerWhenReady(
                object : YouTubePlayerCallback {
                    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                        cueIntentVideo(youTubePlayer)
                    }
                },
            )
        } else {
            playPlayerWhenReady()
        }
    }

    fun onExitClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        finish()
    }

    /**
     * A missing bundle or key yields an empty id. In that case nothing happens: the tracker is not
     * attached, and the video is neither cued nor timed.
     */
    fun cueIntentVideo(player: YouTubePlayer) {
        val videoId = intent.extras?.getString("videoId", "") ?: ""
        if (videoId.isNotEmpty()) {
            player.addListener(youTubeTracker)
            // Cueing loads the video without playing it; the VIDEO_CUED branch of playerListener
            // starts playback.
            player.cueVideo(videoId = videoId, startSeconds = 0f)
            playbackTimer.start()
            // Marks the timer as running, so a later LoadingState emission does not start it a
            // second time.
            videoLoaded = true
        }
    }

    /**
     * Starts playback once the YouTube player is ready.
     */
    private fun playPlayerWhenReady() {
        binding.playerView.getYouTubePlayerWhenReady(
            object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.play()
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = YouTubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyInsets()

        // Register the YouTubePlayerView as a lifecycle observer.
        lifecycle.addObserver(binding.playerView)

        binding.playerView.addYouTubePlayerListener(playerListener)
        lifecycleScope.launch {
            // Collects only while the Activity is at least STARTED.
            brightcoveViewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { state ->
                playerState = state
                when (state) {
                    is PlayerState2.ErrorState -> {
                        // Error dialogs use the default retry = false, so their retry button only
                        // resumes play. The player is paused behind the dialog.
                        showErrorDialog(
                            title = getString(R.string.errorTitle),
                            message = getString(R.string.errorMessage),
                        )
                        pausePlayerWhenReady()
                    }
                    is PlayerState2.ReadyState -> {
                        // Dismisses whichever dialog was shown last, whether it came from an error
                        // or a timeout.
                        errorDialog?.dismiss()
                        // If the player is already in VIDEO_CUED, start playback immediately.
                        if (youTubeTracker.state == PlayerState.VIDEO_CUED) {
                            playPlayerWhenReady()
                        }
                    }
                    // Start the 30-second timeout timer only once when loading begins.
                    // videoLoaded prevents restarting the timer on each new emission.
                    is PlayerState2.LoadingState -> {
                        if (!videoLoaded) {
                            playbackTimer.start()
                            videoLoaded = true
                        }
                    }
                    else -> {}
                }
            }
        }

        // Registers the back callback for this Activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove the lifecycle observer first, then release the YouTubePlayerView.
        lifecycle.removeObserver(binding.playerView)
        // Releases the player's resources.
        binding.playerView.release()
    }
}
