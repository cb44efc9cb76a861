/*
 * Tells DiffUtil that two items are the same station when their ids match, and rebinds a matched
 * item only when equals reports a change.
 */
package carousel2

import androidx.recyclerview.widget.DiffUtil
import carousel.CarouselItem

internal object ItemDiffCallback : DiffUtil.ItemCallback<CarouselItem>() {
    override fun areItemsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
        return oldItem.stationIdValue == newItem.stationIdValue
    }
    
    override fun areContentsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
        return oldItem == newItem
    }
}
