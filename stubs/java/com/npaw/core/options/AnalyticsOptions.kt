// Stand-in for the NPAW SDK's AnalyticsOptions (not the real SDK): the account-wide options reported with every
// view and app session (user, app and device).
package com.npaw.core.options

import com.npaw.shared.core.params.Param

class AnalyticsOptions {
    @Param(key = "username", priority = 10)
    var userId: String? = null

    @Param(key = "profileId", priority = 10)
    var profileId: String? = null

    @Param(key = "appName", priority = 10)
    var appName: String? = null

    @Param(key = "appReleaseVersion", priority = 10)
    var appReleaseVersion: String? = null

    var deviceBrand: String? = null
    var deviceModel: String? = null
    var deviceType: String? = null
    var deviceCode: String? = null
    var deviceOsName: String? = null
    var deviceOsVersion: String? = null

    /** Beats stop while the app is in the background. */
    var isAutoDetectBackground: Boolean = true

    /** How long a stopping session waits for its views, in milliseconds (0: the default). */
    var appSessionStopTimeout: Long = 0
}
