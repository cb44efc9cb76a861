package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses CalendarParamsJsonAdapter for this class, and its option indices and mask bits follow
 * this constructor's parameter order. Reordering, adding or removing a parameter must be matched
 * there.
 */
@JsonClass(generateAdapter = true)

/**
 * The parameters of the [Action.CALENDAR] action.
 *
 * @property beginTime A timestamp for when the event begins.
 * @property [endTime] A timestamp for when the event ends.
 * @property [allDay] Whether the event is scheduled for the whole day.
 * @property [relativeOffset] The offset by which the begin and end time of the event are adjusted.
 * @property [title] The title of the event.
 * @property [description] The description associated with the event.
 * @property [eventLocation] The location of the event.
 * @property [availability] The user's availability during the event.
 * @property [mail] An e-mail address for an invitation list.
 * @property [rFreq] How often the event should recur.
 * @property [rCount] The number of times the event should recur.
 */

data class CalendarParams(
    @Json(name = BEGIN_TIME_KEY) val beginTime: Long? = null,
    @Json(name = END_TIME_KEY) val endTime: Long? = null,
    @Json(name = TITLE_KEY) val title: String? = null,
    @Json(name = ALL_DAY_KEY) val allDay: Boolean? = false,
    @Json(name = RELATIVE_OFFSET_KEY) val relativeOffset: Int? = null,
    @Json(name = DESCRIPTION_KEY) val description: String? = null,
    @Json(name = EVENT_LOCATION_KEY) val eventLocation: String? = null,
    @Json(name = AVAILABILITY_KEY) val availability: String? = null,
    @Json(name = MAIL_KEY) val mail: String? = null,
    @Json(name = R_COUNT_KEY) val rCount: String? = null,
    @Json(name = R_FREQ_KEY) val rFreq: String? = null

) :
    Params() {

    /**
     * These strings are the JSON field names. The adapter repeats them as literals in its options
     * and writer calls, so renaming a key here alone does not change what is read or written.
     * rCount and rFreq are read as strings, not numbers.
     */
    companion object {
        const val BEGIN_TIME_KEY = "beginTime"
        const val END_TIME_KEY = "endTime"
        const val ALL_DAY_KEY = "allDay"
        const val TITLE_KEY = "title"
        const val RELATIVE_OFFSET_KEY = "relativeOffset"
        const val DESCRIPTION_KEY = "description"
        const val EVENT_LOCATION_KEY = "eventLocation"
        const val AVAILABILITY_KEY = "availability"
        const val MAIL_KEY = "mail"
        const val R_COUNT_KEY = "rCount"
        const val R_FREQ_KEY = "rFreq"
    }
}
