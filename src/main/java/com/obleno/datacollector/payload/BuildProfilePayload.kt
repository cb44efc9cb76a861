/*
 * Builds the body and query parameters for a device profile upload. Header fields and query
 * parameters come from the device info collector. The header is wrapped with package and hardware
 * details into a profile model. That model is serialized as JSON or protobuf, following the
 * sender's configured format. Any exception during these steps yields a failure triple instead of
 * being thrown.
 */
package com.obleno.datacollector.payload

import android.os.Build
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.ProfileEndpointModel
import app.datacollector.DeviceInfoCollector
import app.datacollector.ProfileSender
import resources.SystemUtils
import ad.sdk.AdSdkManager

internal class BuildProfilePayload(
    private val key: String,
    private val forceRefresh: Boolean,
    private val repository: ProfileSender
) {
    /**
     * Returns a success flag, query parameters and serialized body; on failure the parameters are
     * empty and the body is a zero-length array, not null.
     */
    suspend operator fun invoke(): Triple<Boolean, Map<String, String>, ByteArray?> {
        return try {
            val (header, params) = buildFields()
            val payload = buildPayloadModel(header)
            val prepared = when (repository.zcConfigProfile.dataFormat) {
                DataFormatEnum.JSON -> repository.profileModelJsonAdapter.toJson(payload).toByteArray(Charsets.UTF_8)
                // A model without a protobuf structure yields a zero-length body rather than
                // failing.
                DataFormatEnum.PROTOBUF -> payload.protoStructure?.toByteArray() ?: "".toByteArray(Charsets.UTF_8)
            }
            Triple(true, params, prepared)
        } catch (ignored: Exception) {
            Triple(false, emptyMap(), ByteArray(0))
        }
    }

    private fun buildFields(): Pair<HeaderFieldsModel, Map<String, String>> {
        val header = DeviceInfoCollector.buildHeaderFields(key, forceRefresh)
        val query = DeviceInfoCollector.buildQueryParams(key, forceRefresh)
        return Pair(header, query)
    }

    private fun buildPayloadModel(header: HeaderFieldsModel) = ProfileEndpointModel(
        profileRequestHeaderModel = header,
        packageName = AdSdkManager.appContext?.run { packageName },
        packageVersion = AdSdkManager.appContext?.let { ctx -> SystemUtils.getVersionName(ctx) + ":" + SystemUtils.getVersionCode(ctx)?.toString() },
        packagePrivatePath = null,
        storageInfos = DeviceInfoCollector.getStorageInfo(AdSdkManager.appContext),
        batteryInfo = DeviceInfoCollector.getBatteryInfo(AdSdkManager.appContext),
        bluetoothInfos = DeviceInfoCollector.getBluetoothInfo(AdSdkManager.appContext),
        wifiInfo = DeviceInfoCollector.getWifiInfo(),
        carrierInfoList = DeviceInfoCollector.getCarrierInfo(AdSdkManager.appContext),
        localeInfoModel = DeviceInfoCollector.getLocaleInfo(AdSdkManager.appContext),
        deviceBrightness = DeviceInfoCollector.getScreenBrightness(AdSdkManager.appContext),
        deviceName = Build.DEVICE,
        deviceOutputDeviceInfos = DeviceInfoCollector.getOutputInfo(AdSdkManager.appContext),
        isDeviceMicEnabled = DeviceInfoCollector.getMicrophonePermissionStatus(AdSdkManager.appContext),
        model = Build.MODEL,
        manufacturer = Build.MANUFACTURER,
        deviceBoard = Build.BOARD,
        deviceBrand = Build.BRAND,
        deviceIdentifier = Build.PRODUCT,
        osVersion = Build.VERSION.RELEASE,
        sensorInfos = DeviceInfoCollector.getSensorInfos(AdSdkManager.appContext),
        null
    )
}
