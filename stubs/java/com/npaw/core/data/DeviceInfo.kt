// Stand-in for the NPAW SDK's DeviceInfo (not the real SDK): the device description sent with a session, from the
// options or, where they give none, from the platform.
package com.npaw.core.data

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import org.json.JSONObject

class DeviceInfo private constructor(private val values: Map<String, String?>) {

    fun mapToJSONString(): String = JSONObject(values.filterValues { it != null }).toString()

    class Builder {
        private val values = linkedMapOf<String, String?>()

        fun setDeviceBrand(brand: String?) = apply { values["brand"] = brand ?: Build.BRAND }
        fun setDeviceModel(model: String?) = apply { values["model"] = model ?: Build.MODEL }
        fun setDeviceCode(code: String?) = apply { values["deviceCode"] = code }
        fun setDeviceOsName(osName: String?) = apply { values["osName"] = osName ?: "Android" }
        fun setDeviceOsVersion(osVersion: String?) = apply { values["osVersion"] = osVersion ?: Build.VERSION.RELEASE }

        /** Without a type, a TV or a phone/tablet by the platform's UI mode and screen size. */
        fun setDeviceType(type: String?, context: Context) = apply {
            values["deviceType"] = type ?: when {
                context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK ==
                    Configuration.UI_MODE_TYPE_TELEVISION -> "TV"
                context.resources.configuration.smallestScreenWidthDp >= 600 -> "Tablet"
                else -> "Phone"
            }
        }

        fun build() = DeviceInfo(values)
    }
}
