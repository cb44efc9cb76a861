/*
 * Plays one YouTube video whose id arrives as a navigation argument, and lets the network type
 * reported by the view model decide when it plays. Once the embedded player is ready, the video is
 * cued and a 30-second loading timer starts. A cued video plays on its own only on Wifi, and
 * reaching PLAYING cancels the timer. A lifecycle-bound collector reacts to network changes:
 * mobile data pauses the video and shows a confirm dialog, Wifi dismisses the dialog and starts a
 * cued video, and a disconnection starts the timer if it is idle. The timer, the collector and the
 * dialog buttons share the dialog and isTimerRunning fields.
 */
package com.zensario.tsliveen.ui.player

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
import androidx.navigation.navArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.ActivityPlayerBinding
import com.zensario.tsliveen.databinding.DialogCustomLayoutBinding
import com.zensario.tsliveen.ui.brightcove.PlayerBrightcoveViewModel
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.network.entity.NetworkStatus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity(R.layout.activity_player) {

    private lateinit var binding: ActivityPlayerBinding
    private val playerViewModel: PlayerBrightcoveViewModel by viewModels()
    /**
     * Follows the player's state only after loadVideo has attached it; the Wifi branch of the
     * network collector reads it to decide whether a cued video should start.
     */
    private val playerStateListener = YouTubePlayerTracker()
    private val args: PlayerActivityArgs by navArgs()
    /**
     * Holds the most recently shown alert; onFinish checks it so the loading alert is not stacked,
     * and the Wifi branch dismisses it.
     */
    private var dialog: Dialog? = null
    /**
     * Set when alertLoadingTimer starts and cleared when it is cancelled, so a Disconnected status
     * does not restart a countdown already in progress.
     */
    private var isTimerRunning: Boolean = false

    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Tracks the back action before finishing, because while enabled this callback
                // replaces the default back handling.
                playerViewModel.trackAction(AnalyticsAction.BACK_BUTTON)
                finish()
            }
        }

    /* YouTube Player */
    private val youtubePlayerListener = object : AbstractYouTubePlayerListener() {
        /**
         * Invoked once the player is ready.
         */
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // Cueing happens here because the video id can only be handed to the player once the
            // player exists; READY is tracked after that call returns.
            loadVideo(youTubePlayer)
            playerViewModel.trackAction(
                action = AnalyticsAction.READY,
                autoTrack = true
            )
        }

        /**
         * This invokes each time the state of the player changes.
         */
        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            state: PlayerConstants.PlayerState
        ) {
            super.onStateChange(youTubePlayer, state)
            when (state) {
                PlayerConstants.PlayerState.PLAYING -> {
                    // Playback has started, so the loading alert is no longer needed; clearing the
                    // flag lets a later disconnection start the countdown again.
                    alertLoadingTimer.cancel()
                    isTimerRunning = false
                    playerViewModel.trackAction(
                        action = AnalyticsAction.PLAY
                    )
                }
                PlayerConstants.PlayerState.PAUSED -> {
                    playerViewModel.trackAction(
                        action = AnalyticsAction.STOP
                    )
                }
                /* Once the current video is "Cued" we start playing it if we have WIFI */
                PlayerConstants.PlayerState.VIDEO_CUED -> {
                    // The current status is read once here rather than collected: on mobile data
                    // the video stays cued until the collector sees Wifi and calls play().
                    val networkStatus = playerViewModel.networkStatusFlow.value
                    if (networkStatus is NetworkStatus.Wifi) {
                        youTubePlayer.play()
                    }
                }
                else -> { /* Nothing */ }
            }
        }
    }

    /* Timer for displaying alerts during loading time */
    private val alertLoadingTimer = object : CountDownTimer(SECONDS_LOADING_ALERT, 1000L) {
        // Ticks arrive every 1000 ms and are ignored; only the expiry after 30000 ms matters.
        override fun onTick(millisUntilFinished: Long) {
            // Nothing
        }

        override fun onFinish() {
            // If any alert is still up, such as the mobile-data one, the error alert is not
            // stacked on top of it.
            if (dialog?.isShowing == true) {
                return
            }
            showVideoAlert(
                title = getString(R.string.live_video_error_alert_title),
                message = getString(R.string.live_video_error_alert_message)
            )
        }
    }

    /**
     * Loads the video when the player is ready.
     * @param youTubePlayer The YouTubePlayer object.
     */
    private fun loadVideo(youTubePlayer: YouTubePlayer) {
        val videoId: String = args.videoId
        // With an empty id nothing is cued and loadVideo starts no timer, so the player stays
        // idle.
        if (videoId.isNotEmpty()) {
            youTubePlayer.addListener(playerStateListener)
            // Cueing at 0 seconds prepares the video without starting it; the VIDEO_CUED branch of
            // the state listener decides whether to play.
            youTubePlayer.cueVideo(videoId, 0f)
            alertLoadingTimer.start()
            isTimerRunning = true
        }
    }
    /* End YouTube Player */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Binding the view to the activity lifecycle lets the player library react to lifecycle
        // events; onDestroy removes this observer again.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(youtubePlayerListener)

        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED, and it
            // restarts collection each time the activity returns to that state.
            playerViewModel.networkStatusFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { status ->
                    if (status is NetworkStatus.Mobile) {
                        val title = getString(R.string.live_video_mobile_data_alert_title)
                        val message = getString(R.string.live_video_mobile_data_alert_message)
                        showVideoAlert(
                            title = title,
                            message = message
                        )
                        // pause() goes through getYouTubePlayerWhenReady, so it takes effect even
                        // if this status arrives before the player is ready.
                        pause()
                    } else if (status is NetworkStatus.Wifi) {
                        dialog?.dismiss()
                        val playerState = playerStateListener.state
                        // Only a cued video is started here, so a video that the mobile-data
                        // branch paused stays paused until the user resumes it.
                        if (playerState == PlayerConstants.PlayerState.VIDEO_CUED) {
                            play()
                        }
                    } else if (status is NetworkStatus.Disconnected && !isTimerRunning) {
                        // The countdown starts only when none is running, so repeated Disconnected
                        // emissions do not reset the 30 seconds.
                        alertLoadingTimer.start()
                        isTimerRunning = true
                    }
                }
        }

        /* We set the callback to handle the back pressed event */
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        // Cancelling first stops a pending onFinish from building a dialog for a destroyed
        // activity.
        alertLoadingTimer.cancel()
        isTimerRunning = false
        super.onDestroy()
        lifecycle.removeObserver(binding.youtubePlayerView)
        // Frees the embedded player after it has been detached from the lifecycle.
        binding.youtubePlayerView.release()
    }

    /**
     * Shows an alert dialog with the given title and message.
     * @param title The title of the alert dialog.
     * @param message The message of the alert dialog.
     * @param addAdditionalAction Whether the continue button runs an extra action on the player instead of resuming playback
     */
    private fun showVideoAlert(
        title: String,
        message: String,
        addAdditionalAction: Boolean = false
    ) {
        // A new Dialog is built on every call, and the earlier one held in the field is not
        // dismissed here.
        val dialog = Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
        DialogCustomLayoutBinding.inflate(dialog.layoutInflater).run {
            dialog.apply {
                setContentView(root)
                // Not cancelable, so back presses and outside taps cannot close it; the user must
                // choose one of the two buttons.
                setCancelable(false)
                labelPopupTitle.text = title
                labelPopupText.text = message

                /* Continue button */
                buttonPopup02.run {
                    text = context.getString(R.string.continue_button)
                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    setOnClickListener {
                        dismiss()
                        // With addAdditionalAction the video is cued again and the loading timer
                        // restarts; otherwise playback resumes directly.
                        if (addAdditionalAction) {
                            binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                                    loadVideo(youTubePlayer)
                                }
                            })
                        } else {
                            play()
                        }
                    }
                }

                /* Cancel button */
                buttonPopup01.run {
                    text = context.getString(R.string.live_video_cancel_button)
                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dismiss()
                        // Cancel leaves the player completely by finishing the activity.
                        finish()
                    }
                }
            }
        }

        dialog.show()
        // Stored after show() so that onFinish and the Wifi branch see the newest dialog.
        this.dialog = dialog
    }

    /**
     * Starts the video playback.
     */
    private fun play() {
        // getYouTubePlayerWhenReady hands over the player once it is initialized, so play() may be
        // called before onReady.
        binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.play()
            }
        })
    }

    /**
     * Pauses the video playback.
     */
    private fun pause() {
        binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.pause()
            }
        })
    }

    companion object {
        /** Time interval of 30 seconds to check if the video has failed to load. */
        const val SECONDS_LOADING_ALERT: Long = 30000
    }
}
