package com.obleno.datacollector.internal.model

/** The music volume (0..1, -1 when unknown) and whether wired or USB headphones are plugged in. */
data class OutputModel(
    val volume: Double,
    val headphonesPlugged: Boolean
)
