/*
 * Shows CarouselItem cards in a RecyclerView through a ListAdapter that diffs lists with
 * ItemDiffCallback. onBindViewHolder passes each item and its position to the holder. The holder
 * sets the image, the click handler and the accessibility info, and a tap reports the bound
 * position to the constructor's onClick.
 */
package carousel2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import carousel.CarouselItem
import designsystem.R

internal class CarouselAdapter(
    private val onClick: (position: Int) -> Unit
) : ListAdapter<CarouselItem, CarouselAdapter.ItemViewHolder>(ItemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself; parent is still
        // passed so layout params resolve.
        val binding = ImageCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Inner so that bind can reach the adapter's onClick.
     */
    inner class ItemViewHolder(private val binding: ImageCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CarouselItem, position: Int) {
            binding.imageView.setImageResource(item.drawableRes)
            setAccessibilityLabel(item.stationNameValue)
            // Replaced on every bind, so a recycled holder reports its latest position.
            binding.imageView.setOnClickListener { 
                onClick(position)
            }
        }

        private fun setAccessibilityLabel(stationName: String) {
            val actionLabelTemplate = binding.root.context.getString(R.string.carousel_click_action_label)
            // A new delegate on each bind makes a recycled card announce its current station.
            ViewCompat.setAccessibilityDelegate(binding.root, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription = null
                    // Relabels the click action with the string read above, which is announced
                    // instead of the default label.
                    val customAction = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        actionLabelTemplate
                    )
                    info.addAction(customAction)
                    info.contentDescription = stationName
                }
            })
        }
    }
}
