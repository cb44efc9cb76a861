/*
 * Bundle keys under which the media extensions store and read MediaItem metadata extras.
 */
package com.wd.mobile.core.ext

const val START_TIME_SHOW = "live_show_start_time"

const val END_TIME_SHOW = "live_show_end_time"

const val STATION_ID = "station_id"

const val ANALYTICS_ID = "analytics_id"

const val POSITION = "position"

const val FROM_MINIBAR = "fromMinibar"

const val FSP_PRESENTER_IMAGE_URI = "fsp_presenter_image"
