/*
 * Shows sleep timer durations as text rows and reports a tap with both the Duration and the label
 * shown for it. The ListAdapter diffs submitted lists with DurationDiffCallback, each row is
 * inflated from LinearLabelBinding, and the inner view holder calls the adapter's onClick.
 */
package com.velvatix.mobile.ui.sleepTimer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearLabelBinding
import java.time.Duration

class SleepTimerAdapter(private val onClick: (Duration, String) -> Unit) :
    ListAdapter<Duration, SleepTimerAdapter.SleepTimerViewHolder>(SleepTimerAdapter.DurationDiffCallback) {

    override fun onBindViewHolder(holder: SleepTimerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTimerViewHolder =
        SleepTimerViewHolder(
            LinearLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    inner class SleepTimerViewHolder(val binding: LinearLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(duration: Duration) {
            val minutes = duration.toMinutes()
            // Below an hour the label counts minutes, so 30 gives "30 minutes". Exactly 60 gives
            // "1 hour". Above that it uses whole hours, so 120 gives "2 hours".
            val label = if (minutes < 60) {
                "${duration.toMinutes()} minutes"
            } else if (minutes == 60L) {
                "${duration.toHours()} hour"
            } else {
                "${duration.toHours()} hours"
            }
            binding.label.text = label

            // The click passes the same label string built above, so the caller gets exactly the
            // text shown in the row.
            binding.root.setOnClickListener { onClick(duration, label) }
        }
    }

    object DurationDiffCallback : DiffUtil.ItemCallback<Duration>() {
        /**
         * Items are matched by Duration equality and their contents by millisecond value.
         */
        override fun areItemsTheSame(oldItem: Duration, newItem: Duration) = (oldItem == newItem)

        override fun areContentsTheSame(oldItem: Duration, newItem: Duration) =
            (oldItem.toMillis() == newItem.toMillis())
    }
}
