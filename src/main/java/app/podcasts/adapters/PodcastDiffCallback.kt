/*
 * Tells ListAdapter that podcasts sharing a podcastId are one row, and that the row changes only
 * when the objects are unequal.
 */
package app.podcasts.adapters

import androidx.recyclerview.widget.DiffUtil
import podcast.model.Podcast

object PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
    override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast): Boolean = oldItem.podcastId == newItem.podcastId
}
