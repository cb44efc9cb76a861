/*
 * Tells DiffUtil that two podcasts are the same item when their artwork matches, and unchanged
 * only when they are fully equal.
 */
package app.podcasts.adapters

import androidx.recyclerview.widget.DiffUtil
import podcast.model.Podcast

object PodcastItemCallback : DiffUtil.ItemCallback<Podcast>() {

    override fun areItemsTheSame(
        oldItem: Podcast,
        newItem: Podcast,
    ): Boolean {
        return oldItem.artwork == newItem.artwork
    }

    override fun areContentsTheSame(
        oldItem: Podcast,
        newItem: Podcast,
    ): Boolean {
        return oldItem == newItem
    }
}
