/*
 * Paging adapter for the reels pager. onCreateViewHolder builds a holder that carries the shared
 * player pool, the preload manager and the callbacks, and registers it for its page's attach
 * events. onBindViewHolder applies the reel's mute flag to the pool, finds or registers the reel's
 * media source, and binds the holder. Paged items are matched by video id.
 */
package com.velvatix.mobile.ui.reelsviewer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.velvatix.mobile.ui.evvanor.ReelUiModel
import com.velvatix.mobile.ui.evvanor.toMediaItem
import databinding.PlayerLayoutBinding

/**
 * One full-screen page per reel. Each reel's media source comes from the preload manager, ranked by
 * its position, so the pages next to the current one are loaded ahead.
 */
@OptIn(UnstableApi::class)
class ReelsAdapter(
    private val playerPool: PlayerPool,
    private val preloadManager: DefaultPreloadManager,
    private val preloadControl: PreloadStatusControl,
    private val deviceVolume: Float,
    private val setPauseState: (Boolean, ReelsAnalytics) -> Unit,
    private val setMuteState: (Boolean, String) -> Unit,
    private val shareQuickLink: (ReelUiModel) -> Unit,
    private val trackDetach: (ReelsAnalytics) -> Unit,
    private val viewSnapped: (ReelsAnalytics, Direction) -> Unit
) : PagingDataAdapter<ReelUiModel, ReelPlayerItemViewHolder>(ReelDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelPlayerItemViewHolder {
        val binding = PlayerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder is passed to addOnAttachStateChangeListener, so it receives its own root
        // view's attach and detach callbacks.
        return ReelPlayerItemViewHolder(
            playerPool, preloadManager, preloadControl, deviceVolume, binding,
            setPauseState, setMuteState, shareQuickLink, trackDetach, viewSnapped
        ).also { binding.root.addOnAttachStateChangeListener(it) }
    }

    override fun onBindViewHolder(holder: ReelPlayerItemViewHolder, position: Int) {
        // Paging placeholders are null, and such a page stays unbound.
        val item = getItem(position) ?: return
        // The mute state the reels were mapped with (it follows the device volume) is applied to
        // every player.
        when (item.isMuted) {
            true -> playerPool.mute()
            false -> playerPool.unmute()
            // With no mute flag, the pool is left as it is.
            null -> Unit
        }
        val mediaItem = item.toMediaItem()
        // Preloading runs when a page becomes current (bindModel), around that page's position.
        val mediaSource = preloadManager.getMediaSource(mediaItem) ?: run {
            preloadManager.add(mediaItem, position)
            preloadManager.getMediaSource(mediaItem)!!
        }
        holder.bind(item, position, mediaSource)
    }

    private object ReelDiff : DiffUtil.ItemCallback<ReelUiModel>() {
        /**
         * The same videoId means the same reel; areContentsTheSame then decides whether the page
         * is rebound.
         */
        override fun areItemsTheSame(oldItem: ReelUiModel, newItem: ReelUiModel) = oldItem.videoId == newItem.videoId

        override fun areContentsTheSame(oldItem: ReelUiModel, newItem: ReelUiModel) = oldItem == newItem
    }
}
