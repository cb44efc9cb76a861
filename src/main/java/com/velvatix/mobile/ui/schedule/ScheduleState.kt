/*
 * Represents the schedule screen as loaded content (carousel, date and schedule lists, each with a
 * position), a loading marker, or an error holding an optional string resource.
 */
package com.velvatix.mobile.ui.schedule

import androidx.annotation.StringRes
import carousel.CarouselItem
import ui.datepicker.DatePickerItem

sealed class ScheduleState {

    data class Loaded(
        val carouselItems: List<CarouselItem>,
        val carouselPosition: Int,
        val datesList: List<DatePickerItem>,
        val datesPosition: Int,
        val schedulesList: List<ScheduleItem>,
        val scrollPosition: Int,
    ) : ScheduleState()

    data object Loading : ScheduleState()

    data class Error(@param:StringRes val errorResId: Int?) : ScheduleState()
}
