/*
 * Shows podcast entities as cards in a RecyclerView, with ListAdapter diffing each submitted list
 * through PodcastsItemComparator. onCreateViewHolder inflates one PodcastItemBinding per holder,
 * and onBindViewHolder hands the item at that position to the holder's bind. bind fills the title,
 * image and description, sets accessibility labels and wires taps. A tap on the title or image
 * passes the item and the card's root view to the onClick callback given at construction; the
 * holder is inner so it can reach that callback.
 */
package com.zensario.tsliveen.ui.podcasts.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.PodcastItemBinding
import com.wd.mobile.core.data.model.podcasts.PodcastsEntity
import com.wd.mobile.core.ext.setDebouncedClickListener

class PodcastsItemAdapter(
    val onClick: (item: PodcastsEntity, container: MaterialCardView) -> Unit,
) : ListAdapter<PodcastsEntity, PodcastsItemAdapter.PodcastItemViewHolder>(PodcastsItemComparator) {

    override fun onBindViewHolder(holder: PodcastItemViewHolder, position: Int) =
        holder.bind(getItem(position))

    /**
     * Passes false for attachToRoot because RecyclerView attaches each item view itself; the
     * parent is given so the root's layout params are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PodcastItemViewHolder(
            PodcastItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class PodcastItemViewHolder(
        private val binding: PodcastItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Replaces any delegate on the view so services read itemLabel as its description and hear
        // actionLabel for its click action; bind calls it on every bind, so a recycled view gets
        // the current item's labels.
        private fun setAccessibilityAction(view: View, actionLabel: String, itemLabel: String?) {
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                // Announces the item and labels its click action for accessibility services
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            actionLabel
                        )
                    )
                    info.contentDescription = itemLabel
                }
            })
        }

        fun bind(item: PodcastsEntity) {
            with(binding) {
                // Builds the transition name from the item id, so id 42 yields podcast_42, letting
                // the root passed to onClick serve as a shared element.
                root.transitionName = "podcast_" + item.id.toString()
                labelPodcastTitle.text = item.title
                // Uses 180 pixels only if the context or its resources are null; otherwise the
                // dimension resource sets the square size Glide loads the image at.
                val cardSize = root.context?.resources?.getDimensionPixelSize(R.dimen.podcasts_list_card_size) ?: 180
                Glide.with(root.context)
                    .load(item.imageUrl)
                    .override(cardSize)
                    .into(imagePodcast)
                labelPodcastDescription.setOriginalText(item.description)
                setAccessibilityAction(imagePodcast, root.context.resources.getString(R.string.podcast_card_accessibility), item.title)
                setAccessibilityAction(labelPodcastDescription, root.context.resources.getString(R.string.podcast_card_accessibility), item.description)
                setAccessibilityAction(labelPodcastTitle, root.context.resources.getString(R.string.podcast_card_accessibility), item.title)
                labelPodcastTitle.setDebouncedClickListener {
                    onClick(item, binding.root)
                }
                imagePodcast.setDebouncedClickListener {
                    onClick(item, binding.root)
                }
            }
        }
    }
}
