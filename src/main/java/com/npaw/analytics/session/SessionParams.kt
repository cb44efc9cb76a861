/*
 * Supplies session-level report parameters, each recomputed on every read and tagged with a
 * parameter key and priority: device details from the analytics options as a JSON string, the
 * default locale and the application name.
 */
package com.npaw.analytics.session

import android.content.Context
import com.npaw.core.data.DeviceInfo
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.Utils
import com.npaw.shared.core.params.Param
import java.util.Locale

class SessionParams(
    private val analyticsOptions: AnalyticsOptions,
    private val context: Context
) {

    @Param(key = "deviceInfo", priority = 9)
    val deviceInfoString: String
        get() = DeviceInfo.Builder()
            .setDeviceBrand(analyticsOptions.deviceBrand)
            .setDeviceModel(analyticsOptions.deviceModel)
            .setDeviceType(analyticsOptions.deviceType, context)
            .setDeviceCode(analyticsOptions.deviceCode)
            .setDeviceOsName(analyticsOptions.deviceOsName)
            .setDeviceOsVersion(analyticsOptions.deviceOsVersion)
            .build()
            .mapToJSONString()

    /**
     * Locale.toString joins parts with underscores, so en_US is reported as en-US.
     */
    @Param(key = "language", priority = 9)
    val language: String?
        get() = Locale.getDefault().toString().replace('_', '-')

    @Param(key = "navContext", priority = 10)
    val navContext: String?
        get() = Utils.getApplicationName(context)
}
