// Stand-in for the NPAW SDK's AnalyticsOptions (not the real SDK): the account-wide options reported with every
// view (user and app).
package com.npaw.core.options

class AnalyticsOptions {
    var userId: String? = null
    var appName: String? = null
    var appReleaseVersion: String? = null
}
