/*
 * Defines the JSON body of a stream analytics report for Gson, whose SerializedName annotations
 * set each key apart from the Kotlin property name.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

/**
 * For example, brightCoveStationId is written as "unique_video_id" and playerScreenSize as
 * "content_contracted_resolution", so renaming a property keeps the JSON, but editing an
 * annotation changes the key.
 */
data class SimpleStreamAnalyticsRequest(
    @SerializedName("user") val user: String,
    @SerializedName("cc") val countryCode: String,
    @SerializedName("lang") val deviceLanguage: String,
    @SerializedName("unique_video_id") val brightCoveStationId: String,
    @SerializedName("stream_type") val streamType: String,
    @SerializedName("content_resource") val streamUrl: String,
    @SerializedName("content_contracted_resolution") val playerScreenSize: String,
    @SerializedName("app_name") val brandName: String,
    @SerializedName("app_release_version") val appVersion: String,
    @SerializedName("device") val device: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("download") val downloadableContent: String,
    @SerializedName("region_code") val regionCode: String
)
