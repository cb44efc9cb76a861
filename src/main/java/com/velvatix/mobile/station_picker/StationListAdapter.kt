/*
 * Shows stations as radio-button rows in a RecyclerView and reports a tap on a row through
 * onSelected. Submitted lists are diffed by stationId. For a changed row, the diff hands its new
 * isSelected value to onBindViewHolder as a payload, and the payload path only toggles the
 * button's checked state. All other binds fill the whole row.
 */
package com.velvatix.mobile.station_picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioRowBinding

class StationListAdapter(
    private val onSelected: (SelectableStation) -> Unit
) : ListAdapter<SelectableStation, StationListAdapter.StationListViewHolder>(StationListDiffCallback) {

    object StationListDiffCallback : DiffUtil.ItemCallback<SelectableStation>() {
        /**
         * Data class equality compares all four fields, so any field change marks the row as
         * changed.
         */
        override fun areContentsTheSame(oldItem: SelectableStation, newItem: SelectableStation): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows match by stationId, so a station whose selection flips counts as a change to the
         * same row, not a removal and insertion.
         */
        override fun areItemsTheSame(
            oldItem: SelectableStation,
            newItem: SelectableStation
        ) = oldItem.stationId == newItem.stationId

        // Only the selection state is sent as a partial update.
        override fun getChangePayload(
            oldItem: SelectableStation,
            newItem: SelectableStation
        ): Any {
            return newItem.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationListViewHolder {
        val binding = RadioRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StationListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StationListViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Several payloads can pile up when more than one diff reaches the row before it is rebound;
     * the last one is the newest selection state.
     */
    override fun onBindViewHolder(holder: StationListViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull()

        if (payload is Boolean) {
            (payloads.last() as? Boolean)?.let { isChecked ->
                holder.updateCheckState(isChecked)
            }
        } else {
            // An empty payload list means a full bind, which the base class routes to the
            // two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class StationListViewHolder(
        private val binding: RadioRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectableStation) {
            with(binding) {
                image.setImageResource(item.drawable)
                button.text = item.title
                button.isChecked = item.isSelected
                // The listener captures this item and is replaced on every full bind of the
                // holder.
                button.setOnClickListener {
                    onSelected.invoke(item)
                }
            }
        }

        fun updateCheckState(value: Boolean) {
            binding.button.isChecked = value
        }
    }
}
