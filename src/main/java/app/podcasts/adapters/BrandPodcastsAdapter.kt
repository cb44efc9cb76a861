/*
 * Shows one brand's podcasts as image cards in a RecyclerView and diffs list updates with
 * PodcastItemCallback. Each bind loads the artwork with Glide and sets a click listener that
 * reports the adapter's brandId together with the tapped podcast. It also installs an
 * accessibility delegate that announces a click action label and the podcast name.
 */
package app.podcasts.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ImageCardBinding
import podcast.model.Podcast
import ui.R

class BrandPodcastsAdapter(
    val brandId: String,
    val onClick: (String, Podcast) -> Unit,
) : ListAdapter<Podcast, BrandPodcastsAdapter.PodcastCardViewHolder>(PodcastItemCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PodcastCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageCardBinding.inflate(inflater, parent, false)
        return PodcastCardViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PodcastCardViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    inner class PodcastCardViewHolder(
        private val binding: ImageCardBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Podcast) {
            // The same dimension goes to override(), which with one argument sets both target
            // width and height, so the artwork is decoded as a square of that size.
            val cardRadius = binding.root.context.resources.getDimensionPixelSize(
                R.dimen.podcast_card_image_size
            )
            // Glide.with(view) ties the request to the view's lifecycle, and into() on the same
            // ImageView clears the earlier request, so a recycled card does not show the previous
            // podcast's artwork.
            Glide.with(binding.imageView)
                .load(item.artwork)
                .override(cardRadius)
                .into(binding.imageView)
            // The listener and the delegate are replaced on every bind, so a recycled holder
            // always reports the item it currently shows.
            binding.root.setOnClickListener { view -> onCardClick(item, view) }
            val accessibilityActionLabel =
                binding.root.context.resources.getString(R.string.podcast_card_action_label)
            setAccessibilityDescription(
                view = binding.root,
                name = accessibilityActionLabel,
                description = item.name,
            )
        }

        private fun onCardClick(
            podcast: Podcast,
            view: View,
        ) {
            onClick(brandId, podcast)
        }

        private fun setAccessibilityDescription(
            view: View,
            name: String,
            description: String,
        ) {
            val delegate = CardAccessibilityDelegate(name, description)
            ViewCompat.setAccessibilityDelegate(view, delegate)
        }
    }

    private class CardAccessibilityDelegate(
        private val actionLabel: String,
        private val description: String,
    ) : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Clearing className stops screen readers from announcing the view's widget type, so
            // only the action label and the name are read.
            info.className = null
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    actionLabel,
                )
            )
            info.stateDescription = description
        }
    }
}
