/*
 * Writes analytics tracking data to the debug log, one separator line then one key : value line
 * per entry.
 */
package com.zensario.tsliveen.data.analytics

import android.os.Handler
import android.os.Looper
import com.wd.mobile.core.ext.logDebug
import javax.inject.Inject

private const val ANALYTICS_TAG = "TealiumAnalytics"

/**
 * Logs analytics tracking data locally on the main thread.
 */
class AnalyticsEventsLocalLogger @Inject constructor() {

    private val handler = Handler(Looper.getMainLooper())

    fun logTrackingInformationLocally(trackingData: Map<String, String>) {
        // Posting to the main looper's queue runs the logging later and keeps separate calls in
        // posting order.
        handler.post {
            logDebug(ANALYTICS_TAG, "-------------------------------------------------")
            for ((key, value) in trackingData)
                logDebug(ANALYTICS_TAG, "$key : $value")
        }
    }
}
