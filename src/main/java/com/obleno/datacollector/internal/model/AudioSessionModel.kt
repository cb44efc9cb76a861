package com.obleno.datacollector.internal.model

/** The selected live-audio route and the devices the audio manager reports. */
data class AudioSessionModel(
    val currentRoute: CurrentRouteModel,
    val availableRoute: CurrentRouteModel?
)
