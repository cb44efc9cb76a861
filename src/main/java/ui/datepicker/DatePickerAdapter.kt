/*
 * Lists date choices in a RecyclerView. Each row shows its title, is coloured and marked when
 * selected, and passes its date to onClick when tapped. When DatePickerDiffCallback reports a
 * change, its payload carries the new isSelected value. The payload overload binds the row in full
 * and then sets the highlight again from that value.
 */
package ui.datepicker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.buildconfig2.AppResources
import com.velvatix.mobile.utils.setIdResource
import java.time.ZonedDateTime

class DatePickerAdapter(
    val onClick: (ZonedDateTime) -> Unit
) : ListAdapter<DatePickerItem, DatePickerAdapter.DatePickerViewHolder>(DatePickerDiffCallback) {

    inner class DatePickerViewHolder(private val binding: CardTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DatePickerItem, position: Int) {
            setIdResource(position)

            binding.label.text = item.title
            setHighlighted(item.isSelected)
            // The lambda captures this item, so a row reports a new date only after it is bound
            // again.
            binding.root.setOnClickListener { onClick(item.date) }
        }

        fun setHighlighted(highlighted: Boolean) {
            val colorId = if (highlighted)
                AppResources.DatePickerColors.highlightedColor
            else
                AppResources.DatePickerColors.defaultColor
            // Despite its name, colorRes holds the resolved colour value, not a resource id.
            val colorRes = ContextCompat.getColor(binding.root.context, colorId)
            binding.label.setTextColor(colorRes)
            binding.datePickerHighlightView.visibility =
                if (highlighted) View.VISIBLE else View.GONE
        }

        // Looks up the "datePickerTitle<position>" id resource by name and applies it when it exists.
        @SuppressLint("DiscouragedApi")
        fun setIdResource(position: Int) {
            itemView.resources
                .getIdentifier("datePickerTitle$position", "id", itemView.context.packageName)
                .takeIf { it > 0 }
                ?.let { itemView.setIdResource(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerViewHolder {
        val binding = CardTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DatePickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int, payloads: MutableList<Any>) {
        // The default super call runs the two-argument onBindViewHolder, so a full bind always
        // comes before the payload.
        super.onBindViewHolder(holder, position, payloads)
        // Only a Boolean first payload is used; with an empty list or any other payload, the full
        // bind's result stays.
        if (payloads.firstOrNull() is Boolean) {
            val highlighted = payloads.firstOrNull() as? Boolean
            highlighted?.let { holder.setHighlighted(it) } ?: Unit
        }
    }
}
