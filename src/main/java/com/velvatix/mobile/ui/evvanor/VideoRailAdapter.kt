/*
 * Shows reels as thumbnails and plays a muted, looping three-second clip of the item whose
 * position says it should play. One ExoPlayer is shared by all holders: it is built when the
 * adapter attaches to a RecyclerView and released when it detaches. A holder uses it by attaching
 * it to its own player view in startPlayback and lets go of it in stopPlayback. The thumbnail is
 * swapped for the video only after the player reports STATE_READY. updatePlayback is not called
 * within this adapter, so outside code must call it on visible holders for any clip to start.
 */
package com.velvatix.mobile.ui.evvanor

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerLayoutBinding
import design.R as DesignResources
import app.buildconfig2.AppResources
import app.ui.accessibility.setAccessibilityAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * reelClick receives the item and its one-based position as a string.
 */
class VideoRailAdapter(
    private val reelClick: (ReelUiModel, String) -> Unit,
) : ListAdapter<ReelUiModel, VideoRailAdapter.ReelsItemViewHolder>(ReelDiffCallback()) {
    companion object {
        const val ITEM_TYPE_REEL = 0
        const val ITEM_TYPE_AD = 1
        /**
         * With REPEAT_MODE_ALL set on the player, each video plays only from 0 to 3000 ms and then
         * loops.
         */
        const val CLIP_START_MS = 0L
        const val CLIP_DURATION_MS = 3_000L
    }

    /**
     * Shared by every holder; it is null before attach and after release, so every use goes
     * through a safe call.
     */
    private var player: ExoPlayer? = null

    /**
     * Payloads are ignored, so every partial update does a full rebind.
     */
    override fun onBindViewHolder(holder: ReelsItemViewHolder, position: Int, payloads: MutableList<Any>) {
        this.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ReelsItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelsItemViewHolder {
        return ReelsItemViewHolder(PlayerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Unhooks the shared player from a holder whose view has left the window.
     */
    override fun onViewDetachedFromWindow(holder: ReelsItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopPlayback()
    }

    /**
     * Stops playback, then releases the player and nulls the field, so later safe calls do nothing
     * and a new attach builds a fresh player.
     */
    fun releasePlayer() {
        player?.playWhenReady = false
        player?.release()
        player = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Built only when absent, so attaching again reuses an existing player; volume 0 mutes
        // every clip.
        if (player == null) {
            player = ExoPlayer.Builder(recyclerView.context).build()
            player?.repeatMode = Player.REPEAT_MODE_ALL
            player?.volume = 0f
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        releasePlayer()
    }

    /**
     * Inner so holders can reach the adapter's player, getItem and reelClick.
     */
    inner class ReelsItemViewHolder(private val binding: PlayerLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in bind; calling startPlayback before any bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var videoUrl: String
        /**
         * Guards startPlayback so repeated calls while the item stays in place don't reload the
         * media.
         */
        private var isPlaybackStarted = false

        @OptIn(UnstableApi::class)
        fun bind(position: Int) {
            val item = getItem(position)
            videoUrl = item.url
            // A recycled holder may still carry the previous item's flag.
            isPlaybackStarted = false

            binding.root.post {
            }

            binding.root.setOnClickListener {
                // Position is captured at bind time and reported one-based, so the third item
                // reports "3".
                reelClick(item, (position + 1).toString())
            }

            // Every bind starts from the thumbnail; the player view is shown only by the listener.
            binding.thumbnailView.visibility = View.VISIBLE
            binding.reelPlayerView.visibility = View.GONE
            loadThumbnail(item.thumbnail)

            val title: String = item.title
            val label: String = binding.root.context.getString(AppResources.string.reel_content_description, title)
            binding.root.setAccessibilityAction(label = label)
        }

        /**
         * onEvents may batch several events, so the check accepts either change as long as the
         * player is now ready. It is added only by the holder that starts playback and removed in
         * stopPlayback, so other holders' views don't switch.
         */
        private val playerListener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if ((events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) || events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) &&
                    player.playbackState == Player.STATE_READY
                ) {
                    binding.thumbnailView.visibility = View.GONE
                    binding.reelPlayerView.visibility = View.VISIBLE
                }
            }
        }

        fun stopPlayback() {
            isPlaybackStarted = false
            // The visibility reset is posted to the view's queue, while unhooking the player below
            // happens at once.
            binding.thumbnailView.post {
                binding.thumbnailView.visibility = View.VISIBLE
                binding.reelPlayerView.visibility = View.GONE
            }

            // This doesn't pause the shared player; the next startPlayback replaces its media.
            binding.reelPlayerView.player = null
            player?.removeListener(playerListener)
        }

        fun startPlayback() {
            if (!isPlaybackStarted) {
                isPlaybackStarted = true

                val mediaItem = MediaItem.Builder()
                    .setUri(videoUrl)
                    .setClippingConfiguration(
                        MediaItem.ClippingConfiguration.Builder()
                            .setStartPositionMs(CLIP_START_MS)
                            .setEndPositionMs(CLIP_DURATION_MS)
                            .build(),
                    )
                    .build()

                // Replaces the previous clip, and the listener is added before the view gets the
                // player, so the ready event switches this holder's views.
                player?.removeMediaItem(0)
                player?.setMediaItem(mediaItem)
                player?.prepare()
                player?.addListener(playerListener)
                binding.reelPlayerView.player = player
                binding.reelPlayerView.player?.playWhenReady = true
            }
        }

        fun loadThumbnail(url: String) {
            // Glide ties the request to thumbnailView, so loading into a recycled holder replaces
            // its earlier request.
            Glide.with(binding.thumbnailView.context)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    // Shows a centered placeholder; returning true tells Glide the failure is
                    // handled, so it sets nothing itself.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.thumbnailView.visibility = View.VISIBLE
                        binding.thumbnailView.scaleType = ImageView.ScaleType.CENTER
                        binding.thumbnailView.setImageDrawable(
                            ContextCompat.getDrawable(binding.thumbnailView.context, DesignResources.drawable.ic_video_placeholder),
                        )
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide put the drawable into the view.
                        return false
                    }
                })
                .centerCrop()
                .into(binding.thumbnailView)
        }

        /**
         * Compares the view's x within its parent against the full system screen width. For
         * example, with screen width 1080 (center 540) and item width 600 (margin 300), an item at
         * x 100 has center 400, which lies between 240 and 840, so it plays.
         */
        fun updatePlayback(position: Int) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenCenter = screenWidth / 2

            val viewCenter = binding.root.x + (binding.root.width / 2)
            val margin = binding.root.width / 2
            val offset = binding.root.resources.getDimension(AppResources.dimen.reel_play_offset)

            // Branches are tested in order, so with only two items position 1 uses the second-item
            // rule, not the last-item rule.
            val shouldPlay = when (position) {
                // The first item plays while its left edge is right of the parent's left edge.
                0 -> binding.root.x > 0
                1 -> {
                    if (binding.root.x > binding.root.width + offset) {
                        false
                    } else {
                        viewCenter > screenCenter - margin && viewCenter < screenCenter + margin
                    }
                }
                // The last item plays once its right edge is left of the screen's right edge: with
                // width 600 and x 400, 1000 is less than 1080.
                itemCount - 1 -> binding.root.x + binding.root.width < screenCenter * 2
                itemCount - 2 -> {
                    if (binding.root.x + binding.root.width < (screenCenter * 2) - binding.root.width + offset) {
                        false
                    } else {
                        viewCenter > screenCenter - margin && viewCenter < screenCenter + margin
                    }
                }
                else -> viewCenter > screenCenter - margin && viewCenter < screenCenter + margin
            }

            // startPlayback does nothing once started, while stopPlayback runs on every call that
            // doesn't play.
            if (shouldPlay) {
                startPlayback()
            } else {
                stopPlayback()
            }
        }
    }

    /**
     * Items match when both url and videoId match, and contents compare only videoId, so for
     * matching items this always returns true and changes to the other fields don't cause a
     * rebind.
     */
    class ReelDiffCallback : DiffUtil.ItemCallback<ReelUiModel>() {
        override fun areItemsTheSame(
            oldItem: ReelUiModel,
            newItem: ReelUiModel,
        ): Boolean {
            return oldItem.url == newItem.url && oldItem.videoId == newItem.videoId
        }

        override fun areContentsTheSame(
            oldItem: ReelUiModel,
            newItem: ReelUiModel,
        ): Boolean {
            return oldItem.videoId == newItem.videoId
        }
    }
}
