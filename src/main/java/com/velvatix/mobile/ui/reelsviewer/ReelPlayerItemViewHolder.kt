/*
 * Runs one full-screen reel page in a RecyclerView. bind() stores the item, its media source, the
 * click handlers and the draw listener. Attaching to the window asks the PlayerPool for an
 * ExoPlayer, which setupPlayer loads and hands to the PlayerView. Detaching reports analytics and
 * returns the player to the pool. Each frame the draw listener checks the page offset, and when
 * the page rests at y 0 it plays that player alone, reports the snap and its direction, and calls
 * bindModel. The player listener maps playback state, play/pause changes and errors onto the
 * thumbnail, spinner, play icon and error views.
 */
package com.velvatix.mobile.ui.reelsviewer

import app.ui.accessibility.setAccessibilityAction
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.velvatix.mobile.ui.evvanor.ReelUiModel
import databinding.PlayerLayoutBinding
import com.velvatix.mobile.R
import app.buildconfig2.AppResources

/**
 * The function parameters only report events outward; the page never reads state back from them,
 * apart from the pool's muted flag.
 */
class ReelPlayerItemViewHolder @OptIn(UnstableApi::class) constructor(
    private val playerPool: PlayerPool,
    private val preloadManager: DefaultPreloadManager,
    private val preloadControl: PreloadStatusControl,
    private val preloadFraction: Float,
    private val binding: PlayerLayoutBinding,
    private val setPauseState: (Boolean, ReelsAnalytics) -> Unit,
    private val setMuteState: (Boolean, String) -> Unit,
    private val shareQuickLink: (ReelUiModel) -> Unit,
    private val trackDetach: (ReelsAnalytics) -> Unit,
    private val viewSnapped: (ReelsAnalytics, Direction) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {

    /**
     * Checked by setupPlayer, so a player the pool delivers after the page has left the window
     * goes straight back to the pool.
     */
    private var isAttached = false
    private var currentModel: ReelUiModel? = null
    /**
     * Stays null until bind runs, and while it is null bindModel leaves the preload index
     * untouched.
     */
    private var itemIndex: Int? = null
    private var isBound = false
    /**
     * Holds the root y from the previous frame. Because it starts at 30000, a first snap at y 0
     * compares 30000 > 0 and is reported as DOWN.
     */
    private var lastScrollY = 30000
    /**
     * Makes the snap work run once per arrival at y 0. It is cleared only when the page moves more
     * than 200 pixels away.
     */
    private var isSnapped = false
    /**
     * Counts loops of the current reel. bind resets it and releasePlayer reports it.
     */
    private var repeatCount = 0

    private var player: ExoPlayer? = null

    /** Setting a source also loads it into the bound player when that player has no item yet. */
    private var mediaSource: MediaSource? = null
        set(value) {
            field = value
            // Loads only into an empty player, so a player that already holds an item keeps it.
            // When the source arrives before the player, setupPlayer loads it instead.
            player?.let {
                if (it.currentMediaItem == null) {
                    it.setMediaSource(value!!)
                }
            }
        }

    @OptIn(UnstableApi::class)
    fun bindModel(model: ReelUiModel?) {
        // Retry and snap pass currentModel, which is null until the first bind, so both do nothing
        // before then.
        if (model == null) return
        // Releasing the whole pool here left this page's own player released, so no reel played.
        // prepare() reloads a player that stopped on an error and does nothing to a prepared one.
        player?.prepare()
        // Tells the preload control and the preload manager which page is now current, then
        // invalidate makes the manager re-evaluate its preloads against that index.
        this.itemIndex?.let { index ->
            this.preloadControl.currentIndex = index
            this.preloadManager.setCurrentPlayingIndex(index)
        }
        this.preloadManager.invalidate()
        // bindModel runs on every snap and retry, so removing first keeps repeated calls from
        // stacking listener registrations.
        player?.removeListener(playerListener)
        player?.addListener(playerListener)
        playerView.player = player
        playerView.player?.playWhenReady = true
        playerView.visibility = View.VISIBLE
        binding.playIcon.visibility = View.GONE
        // Only on the first bindModel after construction: page 0 with a preloadFraction of 0 mutes
        // the whole pool.
        if (!isBound) {
            /*Initial Bind*/
            if (itemIndex?.takeIf { it == 0 } != null && preloadFraction == 0f) {
                playerPool.mute()
            }
        }
        isBound = true
        // Passes the pool's own flag, so the pool ends in the state it already had, and the mute
        // icon, label and accessibility hint are refreshed to match.
        updateMuteState(playerPool.isMuted)
    }

    fun detachPlayer(exoPlayer: ExoPlayer?) {
        // Falls back to the page's own player when given null, and uses bindingAdapterPosition,
        // which is RecyclerView.NO_POSITION if the holder is no longer bound.
        playerPool.recycle(bindingAdapterPosition, exoPlayer ?: player)
        player = null
        playerView.player = null
    }

    fun getBinding() = binding

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Repeat transitions happen because setupPlayer sets REPEAT_MODE_ONE, so each loop
            // adds one here.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                repeatCount++
            }
        }

        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) ||
                events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
            ) {
                when (player.playbackState) {
                    Player.STATE_READY -> {
                        // Refreshes the spoken label only when play/pause flips while ready, so
                        // the hint tracks the player's playing state.
                        if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                            updateAccessibility(player.currentMediaItem?.mediaMetadata?.title)
                        }
                        binding.playerViews.visibility = View.VISIBLE
                        binding.errorViews.visibility = View.GONE
                        binding.thumbnailView.visibility = View.GONE
                        binding.spinner.visibility = View.GONE
                    }

                    Player.STATE_IDLE -> {
                        binding.playIcon.visibility = View.GONE
                        // A position of 0 means nothing has rendered yet, so the thumbnail covers
                        // the empty surface. After playback has started, the last frame stays
                        // visible instead.
                        if ((playerView.player?.currentPosition ?: 0L) == 0L) {
                            binding.thumbnailView.visibility = View.VISIBLE
                            binding.spinner.visibility = View.VISIBLE
                        }
                    }

                    Player.STATE_BUFFERING -> {
                        binding.playIcon.visibility = View.GONE
                        if ((playerView.player?.currentPosition ?: 0L) == 0L) {
                            binding.thumbnailView.visibility = View.VISIBLE
                        }
                        binding.spinner.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onIsPlayingChanged(exoplayer: Boolean) {
            super.onIsPlayingChanged(exoplayer)
            if (exoplayer) {
                binding.thumbnailView.visibility = View.GONE
                binding.spinner.visibility = View.GONE
            }
            // Gated on READY so that buffering stalls, which also flip isPlaying but leave the
            // state at BUFFERING, are not reported as user pauses and do not show the play icon.
            if (player?.playbackState == Player.STATE_READY) {
                val analytics = ReelsAnalytics(
                    titleText = currentModel?.title ?: "",
                    videoIdText = currentModel?.videoId ?: "",
                    durationMs = player?.duration ?: -1,
                    timeOfEventMs = player?.currentPosition ?: -1
                )
                setPauseState(exoplayer, analytics)
                binding.playIcon.visibility = if (exoplayer) View.GONE else View.VISIBLE
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // Swaps the player views for the error views.
            binding.playerViews.visibility = View.GONE
            binding.errorViews.visibility = View.VISIBLE
            // A retry hides the button; a retry that fails again must offer it again.
            binding.retryButton.visibility = View.VISIBLE
        }
    }

    private fun onContainerClick(binding: PlayerLayoutBinding, it: View) {
        // Posting runs the toggle after the current click has finished being dispatched.
        binding.playerView.post {
            togglePlayPause(binding)
        }
    }

    private fun onRetryClick(binding: PlayerLayoutBinding, it: View) {
        binding.errorViews.visibility = View.GONE
        binding.playerViews.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        // bindModel adds the listener back, and its prepare() reloads a player that stopped on an
        // error. The thumbnail and spinner then stay up until state events replace them.
        player?.removeListener(playerListener)
        bindModel(currentModel)
        binding.thumbnailView.visibility = View.VISIBLE
        binding.spinner.visibility = View.VISIBLE
    }

    @OptIn(UnstableApi::class)
    private fun setupPlayer(newPlayer: ExoPlayer) {
        // Check if the view is currently attached to the window.
        if (!isAttached) {
            // A late delivery for a detached page is recycled at once and never becomes the page's
            // player.
            detachPlayer(newPlayer)
            return
        }
        // Replacing a different player returns the old one to the pool first.
        if (newPlayer != player) {
            detachPlayer(player)
        }
        player = newPlayer
        // Listening from the hand-over, a load that fails before the page is shown offers its retry.
        newPlayer.addListener(playerListener)
        // Loops the reel; each loop feeds repeatCount through onMediaItemTransition.
        newPlayer.repeatMode = Player.REPEAT_MODE_ONE
        mediaSource?.let { newPlayer.setMediaSource(it) }
        // Set the player and playback state.
        newPlayer.seekTo(newPlayer.currentPosition)
        newPlayer.prepare()
        // Left paused after preparing. Playback starts only when the draw listener snaps the page
        // and playExclusive plus bindModel set playWhenReady.
        newPlayer.playWhenReady = false
        playerView.player = newPlayer
    }

    /**
     * Reached when updateMuteState gets false or null; it unmutes the pool and shows
     * ic_volume_mute with the mute label.
     */
    private fun showMutedState() {
        playerPool.unmute()
        binding.thumbnail.setImageResource(R.drawable.ic_volume_mute)
        binding.durationText.text = binding.thumbnail.context.resources
            .getString(R.string.mute)
        binding.muteClickArea.setAccessibilityAction(
            binding.root.context.getString(AppResources.string.muted_state_hint)
        )
    }

    private fun updateMuteState(isMuted: Boolean?) {
        // true goes to showUnmutedState, which calls mute(); anything else goes to showMutedState,
        // which calls unmute().
        if (isMuted == true) {
            showUnmutedState()
        } else {
            showMutedState()
        }
    }

    private fun updateAccessibility(mediaTitle: CharSequence?) {
        val playPauseHintLabel =
            if (player?.isPlaying == true) {
                binding.root.context.getString(AppResources.string.reel_playing_hint)
            } else {
                binding.root.context.getString(AppResources.string.reel_paused_hint)
            }
        val contentDescription = binding.root.context.getString(
            AppResources.string.reel_content_description,
            mediaTitle ?: ""
        )
        binding.playerView.setAccessibilityAction(
            playPauseHintLabel,
            contentDescription
        )
        // The traversal order becomes player, then error container, then mute area. Both of the
        // latter are exposed again here after bind hid them.
        binding.playerView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_SELECTION, null)
        binding.errorContainer.accessibilityTraversalAfter = binding.playerView.id
        binding.muteClickArea.accessibilityTraversalAfter = binding.errorContainer.id

        binding.errorContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.muteClickArea.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Runs on every frame of the view tree, so all work is keyed off the page's current root y.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener {
        val y = binding.root.y
        // Only an exact 0 counts as settled, so snap handling fires only once the page rests
        // flush.
        if (y == 0f) {
            if (!isSnapped) {
                isSnapped = true
                player?.let { playerPool.playExclusive(it) }
                val analytics = ReelsAnalytics(
                    titleText = currentModel?.title ?: "",
                    videoIdText = currentModel?.videoId ?: "",
                    durationMs = player?.duration ?: -1,
                    timeOfEventMs = player?.currentPosition ?: -1
                )
                // Example: a previous y of 350 and a current y of 0 gives 350 > 0, so DOWN. Coming
                // from -400 gives UP.
                val direction = if (lastScrollY > y.toInt()) Direction.DOWN else Direction.UP
                viewSnapped(analytics, direction)
                bindModel(currentModel)
            }
        } else if (y < -200f) {
            isSnapped = false
            binding.playerView.player?.playWhenReady = false
        } else if (y > 200f) {
            isSnapped = false
            binding.playerView.player?.playWhenReady = false
        }
        lastScrollY = y.toInt()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // When the view is detached from the window, release the player.
        isAttached = false
        // releasePlayer reports analytics while the view still holds the player and then clears
        // the view. Only after that does detachPlayer return the player to the pool.
        binding.root.viewTreeObserver.removeOnDrawListener(drawListener)
        releasePlayer()
        detachPlayer(player)
    }

    override fun onViewAttachedToWindow(v: View) {
        // When the view is attached to the window, acquire the player.
        isAttached = true
        // Removing first avoids a second registration, because bind also adds this listener.
        binding.root.viewTreeObserver.removeOnDrawListener(drawListener)
        binding.root.viewTreeObserver.addOnDrawListener(drawListener)
        // A page that still holds a player does not request another. setupPlayer receives the
        // pool's player asynchronously or synchronously, depending on the pool.
        if (player == null) {
            playerPool.acquire(bindingAdapterPosition, ::setupPlayer)
        }
    }

    @OptIn(UnstableApi::class)
    fun bind(item: ReelUiModel, position: Int, mediaSrc: MediaSource) {
        // Through the setter, this loads the source at once if the current player is empty.
        mediaSource = mediaSrc
        repeatCount = 0
        // The error container and mute area stay hidden from accessibility until the player first
        // becomes ready with a play/pause change.
        hideFromAccessibility()
        binding.playIcon.visibility = View.GONE
        binding.thumbnailView.visibility = View.GONE
        binding.spinner.visibility = View.GONE
        currentModel = item
        itemIndex = position

        // Each click lambda captures this item, so rebinding replaces them with handlers for the
        // new item.
        binding.muteClickArea.setOnClickListener { onMuteClick(item, it) }
        binding.errorContainer.setOnClickListener { onShareClick(item, it) }
        binding.retryButton.setOnClickListener { onRetryClick(binding, it) }
        binding.playerView.setOnClickListener { onContainerClick(binding, it) }
        binding.root.viewTreeObserver.removeOnDrawListener(drawListener)
        binding.root.viewTreeObserver.addOnDrawListener(drawListener)
        // isScreenReaderFocusable needs API 28; older versions fall back to plain focusability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.playerView.isScreenReaderFocusable = true
        } else {
            binding.playerView.focusable = View.FOCUSABLE
        }

        /*Content Description*/
        val title = binding.root.context.getString(AppResources.string.reel_playing_hint)
        // The initial label always uses the playing hint; updateAccessibility later picks playing
        // or paused from the player.
        val contentDescription = binding.root.context.getString(
            AppResources.string.reel_content_description,
            item.title
        )
        binding.playerView.setAccessibilityAction(
            title,
            contentDescription
        )
    }

    private fun releasePlayer() {
        // Reports only while the view still holds a player, and this method then clears it, so a
        // second release reports nothing.
        if (binding.playerView.player != null) {
            val analytics = ReelsAnalytics(
                titleText = currentModel?.title ?: "",
                videoIdText = currentModel?.videoId ?: "",
                durationMs = player?.duration ?: -1,
                timeOfEventMs = player?.currentPosition ?: -1,
                repeatCount
            )
            trackDetach(analytics)
        }
        player?.removeListener(playerListener)
        binding.playerView.player = null
    }

    private val playerView: PlayerView = binding.playerView

    private fun onMuteClick(model: ReelUiModel, it: View) {
        // Hands the pool's current muted flag and the title to the callback, which decides the new
        // state; this method changes nothing itself.
        setMuteState(playerPool.isMuted, model.title)
    }

    private fun showUnmutedState() {
        playerPool.mute()
        binding.thumbnail.setImageResource(R.drawable.ic_volume)
        binding.durationText.text = binding.thumbnail.context.resources
            .getString(R.string.unmute)

        binding.muteClickArea.setAccessibilityAction(
            binding.root.context.getString(AppResources.string.unmuted_state_hint)
        )
    }

    /**
     * Hides the error container and mute area, including their children, from accessibility
     * services.
     */
    fun hideFromAccessibility() {
        binding.errorContainer.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.muteClickArea.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    private fun togglePlayPause(binding: PlayerLayoutBinding) {
        // Resume only when a player is present and currently not playing.
        if (binding.playerView.player?.isPlaying == false) {
            binding.playerView.player?.playWhenReady = true
        } else {
            binding.playerView.player?.playWhenReady = false
        }
    }

    private fun onShareClick(model: ReelUiModel, it: View) {
        shareQuickLink(model)
    }
}
