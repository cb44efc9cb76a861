package com.obleno.datacollector.internal.model

/** Battery level (0..1, -1 when unknown), how it is plugged and whether it charges. */
data class BatteryModel(
    val level: Double,
    val pluggedType: String,
    val charging: Boolean
)
