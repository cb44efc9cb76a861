/*
 * Holds shake-detection settings, with Kotlin default values and JSON names. Three of the values
 * override properties declared by DetectorParams.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShakeParams(
    @Json(name = SHAKES_COUNT_KEY)
    val shakesCount: Int = -1,
    @Json(name = FREQUENCY_KEY)
    val frequency: Int = -1,
    @Json(name = EXTENDABLE_TIME_IN_MILLIS_KEY)
    override val extendableTimeInMillis: Long = 10000L,
    @Json(name = INITIAL_IN_ACTIVITY_TIME_IN_MILLIS_KEY)
    override val initialInactivityTimeInMillis: Long = 0L,
    @Json(name = VIBRATE_KEY)
    override val vibrate: Boolean = true
) : DetectorParams() {
    companion object {
        private const val SHAKES_COUNT_KEY = "shakesCount"
        private const val FREQUENCY_KEY = "frequency"
        private const val EXTENDABLE_TIME_IN_MILLIS_KEY = "extendableTimeInMillis"
        private const val INITIAL_IN_ACTIVITY_TIME_IN_MILLIS_KEY = "initialInactivityTimeInMillis"
        private const val VIBRATE_KEY = "vibrate"
    }

    /**
     * Replaces the data class toString with fixed text listing all five values. The label
     * shakeCount differs from the JSON key shakesCount.
     */
    override fun toString(): String {
        return "ShakeParams(shakeCount=$shakesCount, frequency=$frequency, extendableTimeInMillis=$extendableTimeInMillis, " +
                "initialInactivityTimeInMillis=$initialInactivityTimeInMillis, vibrate=$vibrate)"
    }
}
