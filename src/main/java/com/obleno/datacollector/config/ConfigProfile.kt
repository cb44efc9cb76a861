package com.obleno.datacollector.config

/** The device profile upload: off unless the zero config turns it on, and how its payload is encoded. */
data class ConfigProfile(
    val enabled: Boolean = false,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON
)
