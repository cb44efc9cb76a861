/*
 * Carries the values for one stream analytics report as non-null strings, with every field of
 * SimpleStreamAnalyticsRequest plus companyId, which the request lacks.
 */
package com.velvatix.mobile.core.brightcove.model

data class SimpleStreamAnalyticsBundle(
    val companyId: String,
    val user: String,
    val countryCode: String,
    val deviceLanguage: String,
    val brightCoveStationId: String,
    val streamType: String,
    val streamUrl: String,
    val playerScreenSize: String,
    val brandName: String,
    val appVersion: String,
    val device: String,
    val platform: String,
    val downloadableContent: String,
    val regionCode: String
)
