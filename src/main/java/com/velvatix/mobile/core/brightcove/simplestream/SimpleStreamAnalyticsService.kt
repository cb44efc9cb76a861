/*
 * Declares one Retrofit call that posts an analytics request for a company and reads back the
 * analytics response.
 */
package com.velvatix.mobile.core.brightcove.simplestream

import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsRequest
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API that returns the video-analytics options of a live stream for a company.
 */
interface SimpleStreamAnalyticsService {

    /**
     * companyId fills the path and the request is sent as the body; because the function is
     * suspend, a non-2xx reply throws HttpException.
     */
    @POST("analytics/{companyId}")
    suspend fun setSimpleStreamAnalytics(
        @Path("companyId") companyId: String,
        @Body request: SimpleStreamAnalyticsRequest,
    ): SimpleStreamAnalyticsResponse
}
