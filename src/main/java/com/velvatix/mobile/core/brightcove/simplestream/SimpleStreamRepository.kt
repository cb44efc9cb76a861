/*
 * Declares the two live-video reads; each returns an ApiResult that holds either the response or a
 * DataError.
 */
package com.velvatix.mobile.core.brightcove.simplestream

import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsBundle
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsResponse
import com.velvatix.mobile.core.brightcove.model.SimpleStreamRequestBundle
import com.velvatix.mobile.core.brightcove.model.SimpleStreamResponse
import com.velvatix.mobile.core.common.result.DataError
import data.result.ApiResult

/**
 * Live-video stream URL and its analytics settings, from the SimpleStream service.
 */
interface SimpleStreamRepository {

    /**
     * One bundle carries every option of the stream request, so adding an option changes the
     * bundle and not this signature.
     */
    suspend fun getLiveVideo(bundle: SimpleStreamRequestBundle): ApiResult<SimpleStreamResponse, DataError>

    suspend fun getSimpleStreamAnalytics(
        bundle: SimpleStreamAnalyticsBundle
    ): ApiResult<SimpleStreamAnalyticsResponse, DataError>
}
