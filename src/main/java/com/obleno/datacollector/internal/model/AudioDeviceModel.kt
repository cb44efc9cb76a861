package com.obleno.datacollector.internal.model

/** An audio device of the current route: its product name, its type (the platform's number as text) and its id. */
data class AudioDeviceModel(
    val name: String,
    val type: String,
    val id: String?
)
