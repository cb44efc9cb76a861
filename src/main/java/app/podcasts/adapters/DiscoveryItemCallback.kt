package app.podcasts.adapters

import androidx.recyclerview.widget.DiffUtil
import podcast.model.PodcastsDiscovery

/**
 * Diffs discovery sections for the outer list.
 */
object DiscoveryItemCallback : DiffUtil.ItemCallback<PodcastsDiscovery>() {

    override fun areItemsTheSame(
        oldItem: PodcastsDiscovery,
        newItem: PodcastsDiscovery,
    ): Boolean {
        // Sections with the same name are matched as the same row.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: PodcastsDiscovery,
        newItem: PodcastsDiscovery,
    ): Boolean {
        // Unchanged only when the podcasts are the same, in the same order.
        return oldItem.podcastList == newItem.podcastList
    }
}
