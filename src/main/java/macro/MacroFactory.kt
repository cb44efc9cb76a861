/*
 * Resolves macro text to a MacroPlaceholder by a case-insensitive match on rawValue, and builds
 * the client and device user-agent strings. The device agent is the first non-null of
 * UserAgent.userAgent, the constructor's default and the system http.agent property.
 */
package macro

import ad.sdk.AdSdkManager
import com.obleno.common.AdPlayer
import com.obleno.core.format.MacroPlaceholder
import resources.SystemUtils
import resources.UserAgent

/**
 * The lookups of the macro placeholders that need more than the macro context: which placeholder
 * a macro text names, and the user agents the client and device macros are filled with.
 */
class MacroFactory(private val defaultUserAgent: String?) {

    /** The placeholder whose text is [macro] (for example "[CACHEBUSTING]"), or null. */
    fun fromString(macro: String): MacroPlaceholder? =
        MacroPlaceholder.values().firstOrNull { it.rawValue.equals(macro, ignoreCase = true) }

    /** "playerName/playerVersion appId/appVersion" of [adPlayer], or the app alone without one. */
    fun getClientUserAgent(adPlayer: AdPlayer?): String {
        val context = AdSdkManager.appContext
        // Without an application context, both the app name and the version fall back to
        // "unknown", so the app part reads "unknown/unknown".
        val appName = context?.packageName ?: "unknown"
        val appVersion = context?.let { SystemUtils.getVersionName(it) } ?: "unknown"
        return if (adPlayer != null) {
            "${adPlayer.name}/${adPlayer.version} $appName/$appVersion"
        } else {
            "$appName/$appVersion"
        }
    }

    /** The device's web user agent, as the SDK's HTTP requests send it. */
    fun getDeviceUserAgent(): String? = UserAgent.userAgent ?: defaultUserAgent ?: System.getProperty("http.agent")
}
