/*
 * Writes analytics tracking maps to the debug log under a fixed tag, as a dashed separator
 * followed by one key : value line per entry.
 */
package com.velvatix.mobile.core.analytics

import android.os.Handler
import android.os.Looper
import app.logging2.AppLogger
import javax.inject.Inject

class AnalyticsEventsLocalLogger
    @Inject
    constructor() {
        private val handler = Handler(Looper.getMainLooper())

        fun logTrackingData(trackingData: Map<String, String>) {
            // Runnables on the main looper run one after another, so lines from separate calls
            // never interleave; the map is read only when the post runs, not at call time.
            handler.post {
                printTrackingData(trackingData)
            }
        }

        companion object {
            private fun printTrackingData(trackingData: Map<String, String>) {
                AppLogger.debugWithTag("TealiumAnalytics", "-------------------------------------------------")
                trackingData.entries.forEach {
                    AppLogger.debugWithTag("TealiumAnalytics", "${it.key} : ${it.value}")
                }
            }
        }
    }
