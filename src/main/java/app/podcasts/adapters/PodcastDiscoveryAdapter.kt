/*
 * Shows podcast discovery sections, each a header with a title above a nested list of podcast
 * cards. Each section's podcasts go to a new BrandPodcastsAdapter bound to the section's brand,
 * and its card clicks go to cardClick. Header clicks go to headerClick through
 * setDebouncedClickListener. Sections are diffed with DiscoveryItemCallback, and each holder keeps
 * one spacing decoration that it adds to its nested list only once.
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
import app.binding.RelativeListBinding
import app.ui.accessibility.SpacingItemDecoration
import app.config2.setDebouncedClickListener
import podcast.model.Podcast
import podcast.model.PodcastsDiscovery
import ui.R

class PodcastDiscoveryAdapter(
    val headerClick: (PodcastsDiscovery) -> Unit,
    val cardClick: (String, Podcast) -> Unit,
) : ListAdapter<PodcastsDiscovery, PodcastDiscoveryAdapter.DiscoveryHeaderViewHolder>(
    DiscoveryItemCallback
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DiscoveryHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RelativeListBinding.inflate(inflater, parent, false)
        return DiscoveryHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DiscoveryHeaderViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    inner class DiscoveryHeaderViewHolder(
        private val binding: RelativeListBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val itemDecoration: SpacingItemDecoration

        /**
         * The spacing is the discovery_item_spacing dimension in pixels, built once per holder and
         * reused on every bind; 32 pixels is used only if the context or its resources is null.
         */
        init {
            val context = binding.root.context
            val resources = context?.resources
            val offsetSize = if (context != null && resources != null) {
                resources.getDimensionPixelSize(R.dimen.discovery_item_spacing)
            } else {
                32
            }
            itemDecoration = SpacingItemDecoration(offsetSize, includeVerticalEdges = false)
        }

        fun bind(item: PodcastsDiscovery) {
            // A new card adapter is made on every bind, so the nested list starts from empty each
            // time instead of diffing against the previous section's podcasts.
            val cardAdapter = BrandPodcastsAdapter(
                brandId = item.brand,
                onClick = cardClick,
            )
            binding.title.text = item.name
            with(binding.list) {
                adapter = cardAdapter
                // A recycled holder keeps its decoration, so without this check each rebind would
                // add it again; by the third bind the spacing would be applied three times.
                if (itemDecorationCount == 0) {
                    addItemDecoration(itemDecoration)
                }
            }
            cardAdapter.submitList(item.podcastList)
            binding.header.apply {
                val accessibilityActionLabel =
                    binding.root.context.resources.getString(R.string.discovery_header_action_label, item.name)
                setAccessibilityDescription(this, accessibilityActionLabel, item.name)
                setDebouncedClickListener { dispatchHeaderClick(item) }
            }
        }

        fun setAccessibilityDescription(
            view: View,
            actionLabel: String,
            description: String,
        ) {
            val delegate = HeaderAccessibilityDelegate(actionLabel, description)
            ViewCompat.setAccessibilityDelegate(view, delegate)
        }

        private fun dispatchHeaderClick(item: PodcastsDiscovery) {
            headerClick.invoke(item)
        }
    }

    private class HeaderAccessibilityDelegate(
        private val actionLabel: String,
        private val description: String,
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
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
