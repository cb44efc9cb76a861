/*
 * Row model: station id, title, drawable resource and selected flag.
 */
package com.velvatix.mobile.station_picker

import androidx.annotation.DrawableRes

data class SelectableStation(
    val stationId: String,
    val title: String,
    @param:DrawableRes val drawable: Int,
    val isSelected: Boolean
)
