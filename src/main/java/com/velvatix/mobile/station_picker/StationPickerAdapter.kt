/*
 * Shows stations as cards and reports a tap on an unselected card through onSelected. Lists are
 * diffed by stationId with no payload, so any change rebinds the whole card. bind picks a selected
 * or an unselected path. Each path sets the card colour, elevation, click listener and
 * accessibility delegate, because holders are recycled and would otherwise keep a previous card's
 * state.
 */
package com.velvatix.mobile.station_picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairBinding
import ui.R

class StationPickerAdapter(
    private val onSelected: (SelectableStation) -> Unit
) : ListAdapter<SelectableStation, StationPickerAdapter.StationPickerViewHolder>(
    StationPickerDiffCallback
) {

    object StationPickerDiffCallback : DiffUtil.ItemCallback<SelectableStation>() {
        override fun areContentsTheSame(oldItem: SelectableStation, newItem: SelectableStation): Boolean {
            return oldItem == newItem
        }

        /**
         * Cards match by stationId, so a selection change is animated as an update of the same
         * card.
         */
        override fun areItemsTheSame(
            oldItem: SelectableStation,
            newItem: SelectableStation
        ) = oldItem.stationId == newItem.stationId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationPickerViewHolder {
        val binding = CardPairBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StationPickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StationPickerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class StationPickerViewHolder(
        private val binding: CardPairBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectableStation) {
            with(binding) {
                badge.setImageResource(item.drawable)
                caption.setText(item.title)
                checkMark.isVisible = item.isSelected
            }

            if (item.isSelected) {
                bindSelected(item.title)
            } else {
                bindUnselected(item)
            }
        }

        /**
         * Unselected cards are flat, tappable and expose a labelled click action to accessibility
         * services.
         */
        private fun bindUnselected(item: SelectableStation) = with(binding) {
            checkMark.isVisible = false

            val unselectedColor = root.context.getColor(R.color.stationCardUnselected)
            root.setCardBackgroundColor(unselectedColor)
            root.cardElevation = 0f
            // Undoes the isClickable = false that a selected card's delegate may have set on this
            // recycled view.
            root.isClickable = true

            val description = root.context.getString(R.string.selectStationAction)
            // The delegate replaces the non-clickable one that an earlier selected binding may
            // have left on this view.
            root.applyAccessibilityLabel(description, item.title)

            root.setOnClickListener {
                onSelected(item)
            }
        }

        /**
         * Selected cards are raised to elevation 4, with the check mark shown and no tap handling.
         */
        private fun bindSelected(itemTitle: String) = with(binding) {
            checkMark.isVisible = true

            val selectedColor = root.context.getColor(R.color.stationCardSelected)
            root.setCardBackgroundColor(selectedColor)

            root.cardElevation = 4f

            // Drops any listener from an unselected binding, so tapping the selected card calls
            // nothing.
            root.setOnClickListener(null)

            // The title fills the format argument of the selected-description string.
            val description = root.context.getString(R.string.stationSelectedDescription, itemTitle)
            root.contentDescription = description

            root.applyNonClickableDelegate()
        }

        // The selected card exposes no click action to accessibility services.
        private fun View.applyNonClickableDelegate() {
            ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Runs each time a service builds this card's node, so the flags are cleared
                    // again even if something set them after binding.
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    host.isLongClickable = false
                    host.isClickable = false
                }
            })
        }

        // Labels the click action of an unselected card.
        private fun View.applyAccessibilityLabel(label: String, title: String) {
            ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Services announce the label as the name of the click action, while the card
                    // itself is read by its title.
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label))
                    // Overwrites the description that super copied from the view, so text left on
                    // contentDescription by an earlier selected binding is not read out.
                    info.contentDescription = title
                }
            })
        }
    }
}
