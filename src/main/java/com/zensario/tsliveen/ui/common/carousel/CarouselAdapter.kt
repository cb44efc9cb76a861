/*
 * Shows carousel station items in a RecyclerView and reports taps to the constructor callback by
 * adapter position. ListAdapter diffs each submitted list with CarouselItemsComparator. Each
 * holder inflates one station binding, and onBindViewHolder hands the holder its item and position
 * to set the icon, accessibility text and click listener.
 */
package com.zensario.tsliveen.ui.common.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.CarouselStationItemBinding
import com.wd.mobile.core.data.model.CarouselItem

/**
 * onClick receives the position the holder was bound at, not the item, so the caller looks the
 * item up in the list it submitted.
 */
class CarouselAdapter(private val onClick: (Int) -> Unit) :
    ListAdapter<CarouselItem, CarouselAdapter.CarouselItemViewHolder>(CarouselItemsComparator) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewHolder {
        val binding =
            CarouselStationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarouselItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class CarouselItemViewHolder(private val binding: CarouselStationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This runs on every bind, so the click listener and accessibility delegate replace those
         * left by any earlier item in this recycled holder.
         */
        fun bind(item: CarouselItem, position: Int) {
            binding.stationIcon.setImageResource(item.drawable)
            setAccessibility(item.stationName)
            binding.root.setOnClickListener {
                onClick.invoke(position)
            }
        }

        private fun setAccessibility(stationName: String) {
            val text = binding.root.context.getString(R.string.carousel_accessibility)
            ViewCompat.setAccessibilityDelegate(
                binding.root,
                // Announces the station name and labels the click action
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat,
                    ) {
                        // The super call fills in the default node info first. The content
                        // description and click label then override it, so screen readers announce
                        // the station name and the custom action text.
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.contentDescription = stationName
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                text,
                            ),
                        )
                    }
                },
            )
        }
    }
}
