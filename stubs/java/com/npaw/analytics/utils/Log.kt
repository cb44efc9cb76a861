// Stand-in for the NPAW SDK's analytics logger accessor (not the real SDK).
package com.npaw.analytics.utils

object Log {
    val com.npaw.shared.extensions.Log.analytics: com.npaw.shared.extensions.Log.Logger
        get() = analyticsLogger
}
