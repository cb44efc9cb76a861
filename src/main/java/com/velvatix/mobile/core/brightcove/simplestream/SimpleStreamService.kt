/*
 * Declares the Retrofit GET that returns a station's stream response, with the device, app,
 * ad-duration, consent and session details sent as query parameters.
 */
package com.velvatix.mobile.core.brightcove.simplestream

import com.velvatix.mobile.core.brightcove.model.SimpleStreamResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API of the live-video stream service: the stream URL (and its ads set-up) of a station.
 */
interface SimpleStreamService {

    /**
     * All parameters are non-null Strings, so every query name is always sent, and Retrofit
     * URL-encodes the values; gdprString goes out as gdpr_consent and _gdpr as gdpr.
     */
    @GET("stream/{stationId}")
    suspend fun getSimpleStream(
        @Path("stationId") _stationId: String,
        @Query("did") _did: String,
        @Query("appVersion") _appVersion: String,
        @Query("pid") _pid: String,
        @Query("platform") _platform: String,
        @Query("build") _build: String,
        @Query("az_min_duration") _az_min_duration: String,
        @Query("az_max_duration") _az_max_duration: String,
        @Query("gdpr_consent") gdprString: String,
        @Query("gdpr") _gdpr: String,
        @Query("sessionId") _sessionId: String,
        @Query("bundleId") _bundleId: String,
        @Query("userAgent") _userAgent: String,
        @Query("showTitle") _showTitle: String,
    ): SimpleStreamResponse
}
