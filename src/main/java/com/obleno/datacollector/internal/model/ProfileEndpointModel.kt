/*
 * The full device snapshot of one profile upload, under its request header.
 */
package com.obleno.datacollector.internal.model

/**
 * The device profile upload. [protoStructure] is the protobuf form of the payload; no schema for it is part of
 * this program, so it stays null and a protobuf-configured profile is sent empty.
 */
data class ProfileEndpointModel(
    val profileRequestHeaderModel: HeaderFieldsModel,
    val packageName: String?,
    val packageVersion: String?,
    val packagePrivatePath: String?,
    val storageInfos: StorageInfoModel,
    val batteryInfo: BatteryModel?,
    val bluetoothInfos: BluetoothModel,
    val wifiInfo: WifiModel,
    val carrierInfoList: CarrierModel?,
    val localeInfoModel: LocaleModel?,
    val deviceBrightness: Double,
    val deviceName: String,
    val deviceOutputDeviceInfos: OutputModel,
    val isDeviceMicEnabled: Int,
    val model: String,
    val manufacturer: String,
    val deviceBoard: String,
    val deviceBrand: String,
    val deviceIdentifier: String,
    val osVersion: String,
    val sensorInfos: List<SensorModel>?,
    val gpsInfo: GpsModel?
) {
    @Transient
    var protoStructure: String? = null
}
