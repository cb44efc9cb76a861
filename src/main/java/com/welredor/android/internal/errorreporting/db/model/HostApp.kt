package com.welredor.android.internal.errorreporting.db.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The app the SDK runs in, as stored with each error (JSON text column "hostApp").
 */
@JsonClass(generateAdapter = true)
data class HostApp(
    @Json(name = "app_id") val appId: String?,
    @Json(name = "app_version") val appVersion: String?,
)
