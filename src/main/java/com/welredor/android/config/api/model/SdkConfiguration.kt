/*
 * Moshi maps the service's snake_case keys onto these fields through the @Json names. The outer
 * fields have no defaults, while the classification block's fields default to disabled with no
 * debounce.
 */
package com.welredor.android.config.api.model

import com.squareup.moshi.Json

/**
 * The SDK's configuration as the configuration service sends it.
 */
data class SdkConfiguration(
    @Json(name = "is_ad_tracking_enabled") val isAdTrackingEnabled: Boolean,
    @Json(name = "jitter_time_seconds") val jitterTimeInSeconds: Long,
    @Json(name = "error_quota_period_seconds") val errorQuotaPeriodInSeconds: Long,
    @Json(name = "error_quota_limit") val errorQuotaLimit: Int,
    @Json(name = "classification_models") val classificationModels: ClassificationModels,
) {
    data class ClassificationModels(
        @Json(name = "is_enabled") val isEnabled: Boolean = false,
        @Json(name = "debounce_ms") val debounceMs: Long = 0L,
    )
}
