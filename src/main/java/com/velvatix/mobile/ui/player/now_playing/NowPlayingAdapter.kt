/*
 * Shows recently played tracks in a RecyclerView and marks the ones still playing. When a new list
 * is submitted, ListAdapter diffs it against the old one with NowPlayingDiffCallback.
 * onCreateViewHolder inflates one InfoRowBinding row per holder, and onBindViewHolder passes the
 * item at each position to the holder's bind, which copies the item's fields onto the row's views.
 */
package com.velvatix.mobile.ui.player.now_playing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoRowBinding

class NowPlayingAdapter : ListAdapter<RecentlyPlayedUiModel, NowPlayingAdapter.NowPlayingItemViewHolder>(
    NowPlayingDiffCallback
) {

    inner class NowPlayingItemViewHolder(private val binding: InfoRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows are recycled, so every field is set on each bind; skipping one would leave the
         * previous item's indicator or text on a reused row.
         */
        fun bind(item: RecentlyPlayedUiModel) {
            binding.npIndicator.isVisible = item.isNowPlaying
            binding.npIndicatorText.isVisible = item.isNowPlaying
            binding.captionText.text = item.artist
            binding.titleText.text = item.title

            // Setting this on the root makes accessibility services read the whole row as one
            // phrase, such as "Title by Artist".
            binding.root.contentDescription = item.contentDescription
        }
    }

    object NowPlayingDiffCallback: DiffUtil.ItemCallback<RecentlyPlayedUiModel>() {
        override fun areItemsTheSame(oldItem: RecentlyPlayedUiModel, newItem: RecentlyPlayedUiModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RecentlyPlayedUiModel, newItem: RecentlyPlayedUiModel): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(
        holder: NowPlayingItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NowPlayingItemViewHolder {
        // Passing parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        val binding = InfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NowPlayingItemViewHolder(binding)
    }
}
