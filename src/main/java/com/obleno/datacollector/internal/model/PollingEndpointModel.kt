package com.obleno.datacollector.internal.model

/** A motion-activity polling upload: the transitions seen since the last one. */
data class PollingEndpointModel(
    val activities: List<ActivityData>
)
