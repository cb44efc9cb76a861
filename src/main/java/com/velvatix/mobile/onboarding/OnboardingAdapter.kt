/*
 * Shows onboarding pages as list rows, writing each model's title, description, image and end
 * button text into the row. Only the row of the last page calls onEndClick when tapped.
 * ListAdapter diffs each submitted list with ItemDiffCallback before rows are bound.
 */
package com.velvatix.mobile.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListRowBinding

class OnboardingAdapter(private val onEndClick: () -> Unit) : ListAdapter<OnboardingScreenUiModel, RecyclerView.ViewHolder>(
    ItemDiffCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ItemViewHolder is created, so the safe cast below only fails for holders that come
        // from elsewhere.
        val item = getItem(position)
        item?.let {
            (holder as? ItemViewHolder)?.bind(item)
        }
    }

    inner class ItemViewHolder(private val binding: ListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingScreenUiModel) {
            binding.titleText.text = item.title
            // The description is shown in the dateText view of the shared row layout.
            binding.dateText.text = item.description
            binding.iconView.setImageResource(item.image)
            // The last page ends onboarding when tapped; its end button text labels it.
            binding.root.setOnClickListener(if (item.isLastScreen) View.OnClickListener { onEndClick() } else null)
            binding.root.contentDescription = item.endButtonText
        }
    }


    /**
     * Items match only when the whole models are equal, so a model changed in any field is treated
     * as a different item. Titles are compared only for pairs that already match.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<OnboardingScreenUiModel>() {
        override fun areItemsTheSame(oldItem: OnboardingScreenUiModel, newItem: OnboardingScreenUiModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: OnboardingScreenUiModel, newItem: OnboardingScreenUiModel): Boolean {
            return oldItem.title == newItem.title
        }
    }
}
