package com.obleno.datacollector.internal.model

/** A paired Bluetooth device; [profile] and [connected] are filled in when a profile proxy reports it connected. */
data class BluetoothDeviceModel(
    val name: String,
    val address: String,
    var profile: String?,
    val deviceClass: String?,
    var connected: Boolean
)
