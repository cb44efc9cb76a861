/*
 * Holds the fourteen string values that the simple stream repository copies one by one into the
 * arguments of its live video call.
 */
package com.velvatix.mobile.core.brightcove.model

data class SimpleStreamRequestBundle(
    val stationId: String,
    val deviceId: String,
    val buildNumber: String,
    val androidVersion: String,
    val appName: String,
    val minDuration: String,
    val maxDuration: String,
    val gdprString: String,
    val gdprFlag: String,
    val sessionIdForLifecycle: String,
    val appBundleId: String,
    val userAgent: String,
    val showTitle: String,
    val appVersion: String,
)
