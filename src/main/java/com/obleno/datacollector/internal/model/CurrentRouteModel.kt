package com.obleno.datacollector.internal.model

/** The audio devices of a route: output devices first, input devices second; an empty side is null. */
data class CurrentRouteModel(
    val outputs: List<AudioDeviceModel>?,
    val inputs: List<AudioDeviceModel>?
)
