/*
 * Shows a plain list of podcasts as expandable cards, diffed by PodcastDiffCallback. Each bind
 * sets title, artwork and summary, and gives the image, description and title their own
 * accessibility delegate with the same click-action label. Taps on the title or image go to
 * onClick together with the card root.
 */
package app.podcasts.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ExpandableCardBinding
import app.config2.setDebouncedClickListener
import podcast.model.Podcast
import app.buildconfig2.AppResources

class PodcastAdapter(
    val onClick: (Podcast, CardView) -> Unit,
) : ListAdapter<Podcast, PodcastAdapter.PodcastViewHolder>(PodcastDiffCallback) {

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding = ExpandableCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastViewHolder(binding)
    }

    inner class PodcastViewHolder(private val binding: ExpandableCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Podcast) {
            // Podcast id 7 gives "podcast_7", so each card gets its own transition name for the
            // root view handed to onClick.
            binding.root.transitionName = "podcast_${item.podcastId}"
            binding.labelPodcastTitle.text = item.name

            // Falls back to 180 pixels when no context or resources are available.
            val imageSize = binding.root.context?.resources?.getDimensionPixelSize(AppResources.Dimens.list_image_size) ?: 180
            Glide.with(binding.root.context).load(item.artwork).override(imageSize).into(binding.imagePodcast)

            binding.labelPodcastDescription.setOriginalText(item.summary)

            // Accessibility
            setAccessibilityText(
                binding.imagePodcast, binding.root.context.resources.getString(AppResources.string.accessibility_click_action), item.name
            )
            setAccessibilityText(
                binding.labelPodcastDescription, binding.root.context.resources.getString(AppResources.string.accessibility_click_action), item.summary
            )
            setAccessibilityText(
                binding.labelPodcastTitle, binding.root.context.resources.getString(AppResources.string.accessibility_click_action), item.name
            )

            // Debounced clicks on title and image
            binding.labelPodcastTitle.setDebouncedClickListener { onClick(item, binding.root) }

            // The image passes the same root card as the title, so either tap starts from the same
            // view.
            binding.imagePodcast.setDebouncedClickListener { onClick(item, binding.root) }
        }

        /**
         * setAccessibilityDelegate replaces any delegate already on the view, so rebinding a
         * recycled holder does not stack delegates.
         */
        private fun setAccessibilityText(view: View, action: String, text: String) {
            ViewCompat.setAccessibilityDelegate(
                view, PodcastAccessibilityDelegate(
                    action, text
                )
            )
        }
    }
}
