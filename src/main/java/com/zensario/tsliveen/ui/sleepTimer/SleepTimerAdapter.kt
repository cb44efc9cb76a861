/*
 * Renders each Duration as a clickable row with a readable label, and reports taps with both the
 * duration and that label. ListAdapter diffs each submitted list through SleepItemsComparator.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the item to the holder's
 * bind, which builds the label and sets the listener.
 */
package com.zensario.tsliveen.ui.sleepTimer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensario.tsliveen.databinding.SleepTimerItemBinding
import java.time.Duration

class SleepTimerAdapter(private val onClick: (Duration, String) -> Unit) :
    ListAdapter<Duration, SleepTimerAdapter.SleepTimerItemViewHolder>(SleepItemsComparator) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SleepTimerItemViewHolder {
        val binding = SleepTimerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SleepTimerItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SleepTimerItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SleepTimerItemViewHolder(private val binding: SleepTimerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(duration: Duration) {
            // Worked cases: 45 minutes gives "45 minutes", exactly 60 gives "1 hour", and 120
            // gives "2 hours".
            val text : String = when {
                duration.toMinutes() < 60 -> {
                    "${duration.toMinutes()} minutes"
                }
                duration.toMinutes() == 60L -> {
                    "${duration.toHours()} hour"
                }
                else -> {
                    "${duration.toHours()} hours"
                }
            }
            binding.itemTextView.text = text
            // The listener is replaced on every bind, so a recycled row reports its current
            // duration rather than a previous one.
            binding.root.setOnClickListener {
                onClick(duration, text)
            }
        }
    }

    object SleepItemsComparator : DiffUtil.ItemCallback<Duration>() {
        override fun areItemsTheSame(
            oldItem: Duration,
            newItem: Duration
        ): Boolean {
            // Rows count as the same item when their lengths match to the millisecond, so
            // duplicate durations in a list are treated as one identity.
            return (
                oldItem.toMillis() == newItem.toMillis()
                )
        }

        override fun areContentsTheSame(
            oldItem: Duration,
            newItem: Duration
        ): Boolean {
            return oldItem == newItem
        }
    }
}
