/*
 * Wraps two injected services so that callers get an ApiResult instead of an exception.
 * getLiveVideo copies each field of a request bundle into a stream service call and returns the
 * reply as Success. getSimpleStreamAnalytics builds an analytics request body from its bundle,
 * sends it under the bundle's company id and logs the outcome. In both methods a thrown
 * InterruptedIOException becomes REQUEST_TIMEOUT and any other Exception becomes UNKNOWN, so no
 * exception reaches the caller. The two methods share no state and can be called in any order.
 */
package com.velvatix.mobile.core.brightcove.simplestream

import app.logging2.AppLogger
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsBundle
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsRequest
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsResponse
import com.velvatix.mobile.core.brightcove.model.SimpleStreamRequestBundle
import com.velvatix.mobile.core.brightcove.model.SimpleStreamResponse
import data.result.ApiResult
import com.velvatix.mobile.core.common.result.DataError
import java.io.InterruptedIOException
import javax.inject.Inject

/**
 * Default implementation of [SimpleStreamRepository].
 *
 */
class SimpleStreamRepositoryImpl @Inject constructor(
    private val simpleStreamService: SimpleStreamService,
    private val simpleStreamAnalyticsService: SimpleStreamAnalyticsService
) : SimpleStreamRepository {

    /**
     * Bundle values are passed through with no checks, so empty strings reach the service
     * unchanged.
     */
    override suspend fun getLiveVideo(
        bundle: SimpleStreamRequestBundle
    ): ApiResult<SimpleStreamResponse, DataError> {
        return try {
            val result = simpleStreamService.getSimpleStream(
                _stationId = bundle.stationId,
                _did = bundle.deviceId,
                _appVersion = bundle.appVersion,
                _pid = bundle.buildNumber,
                _platform = bundle.androidVersion,
                _build =  bundle.appName,
                _az_min_duration = bundle.minDuration,
                _az_max_duration = bundle.maxDuration,
                gdprString = bundle.gdprString,
                _gdpr = bundle.gdprFlag,
                _sessionId = bundle.sessionIdForLifecycle,
                _bundleId = bundle.appBundleId,
                _userAgent = bundle.userAgent,
                _showTitle = bundle.showTitle
            )

            ApiResult.Success(result)
        } catch (e: InterruptedIOException) {
            // InterruptedIOException also covers socket timeouts, and this branch must come before
            // the general Exception branch, or timeouts would be reported as UNKNOWN.
            ApiResult.Error(DataError.Network.REQUEST_TIMEOUT)

        } catch (e: Exception) {
            // Any other failure maps to UNKNOWN and the exception is dropped without logging,
            // unlike in the analytics method.
            ApiResult.Error(DataError.Network.UNKNOWN)
        }
    }

    override suspend fun getSimpleStreamAnalytics(
        bundle: SimpleStreamAnalyticsBundle
    ): ApiResult<SimpleStreamAnalyticsResponse, DataError> {
        return try {
            val localCompanyId = bundle.companyId
            // The company id is sent separately from the request body, which is built field by
            // field from the bundle.
            val result = simpleStreamAnalyticsService.setSimpleStreamAnalytics(
                companyId = localCompanyId,
                request = SimpleStreamAnalyticsRequest(
                    user = bundle.user,
                    countryCode = bundle.countryCode,
                    deviceLanguage = bundle.deviceLanguage,
                    brightCoveStationId = bundle.brightCoveStationId,
                    streamType = bundle.streamType,
                    streamUrl = bundle.streamUrl,
                    playerScreenSize = bundle.playerScreenSize,
                    brandName = bundle.brandName,
                    appVersion = bundle.appVersion,
                    device = bundle.device,
                    platform = bundle.platform,
                    downloadableContent = bundle.downloadableContent,
                    regionCode = bundle.regionCode
                )
            )
            // Logs the whole response at debug level before wrapping it.
            AppLogger.instance.debugWithTag(tag = "SSRepository", text = result.toString())

            return ApiResult.Success(result)
        } catch (ioException: InterruptedIOException) {
            AppLogger.instance.debugWithTag(
                tag = "SSRepository",
                text = "ioException: ${ioException.message}"
            )
            ApiResult.Error(DataError.Network.REQUEST_TIMEOUT)
        } catch (exception: Exception) {
            AppLogger.instance.debugWithTag(
                tag = "SSRepository",
                text = "exception: ${exception.message}"
            )
            // Each failure is logged with only the exception message, which may be null, and then
            // mapped as in getLiveVideo.
            ApiResult.Error(DataError.Network.UNKNOWN)
        }
    }
}
