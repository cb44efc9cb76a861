package com.obleno.datacollector.config

/** Self-declared segment uploads: off unless the zero config turns them on, and how their payload is encoded. */
data class ConfigSelfDeclared(
    val enabled: Boolean = false,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON
)
