package com.obleno.datacollector.internal.model

/** The Bluetooth adapter's state, name, whether a profile is connected, and the paired devices. */
data class BluetoothModel(
    val status: String,
    val name: String?,
    val inUse: Boolean?,
    val devices: List<BluetoothDeviceModel>?
)
