package com.obleno.datacollector.internal.model

/** The device locale, its currency and the time zone (with the daylight-saving offset in force, in ms). */
data class LocaleModel(
    val displayName: String,
    val language: String,
    val country: String,
    val currency: String,
    val daylightSavingOffset: Int,
    val timeZone: String
)
