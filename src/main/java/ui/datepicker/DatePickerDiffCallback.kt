/*
 * Tells ListAdapter that rows with the same title are the same item, compares every field to
 * decide whether content changed, and sends the new isSelected as the change payload.
 */
package ui.datepicker

import androidx.recyclerview.widget.DiffUtil

object DatePickerDiffCallback : DiffUtil.ItemCallback<DatePickerItem>() {
    override fun areContentsTheSame(oldItem: DatePickerItem, newItem: DatePickerItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: DatePickerItem, newItem: DatePickerItem): Boolean {
        return oldItem.title == newItem.title
    }

    override fun getChangePayload(oldItem: DatePickerItem, newItem: DatePickerItem): Any? {
        return newItem.isSelected
    }
}
