/*
 * Holds one row: its label text, the date passed on click, and whether it is selected.
 */
package ui.datepicker

import java.time.ZonedDateTime

data class DatePickerItem(
    val title: String,
    val date: ZonedDateTime,
    val isSelected: Boolean
)
