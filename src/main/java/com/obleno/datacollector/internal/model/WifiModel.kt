package com.obleno.datacollector.internal.model

/** Whether the device is connected, and the Wi-Fi network when it is on one. */
data class WifiModel(
    var connected: Boolean,
    var ssid: String? = null,
    var state: String? = null
)
