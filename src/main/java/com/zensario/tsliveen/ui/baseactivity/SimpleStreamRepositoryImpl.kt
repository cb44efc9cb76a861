/*
 * Fetches a live video stream through the injected SimpleStreamService and wraps the outcome in a
 * Result, so a thrown exception comes back as a Result.Error instead of leaving this call. Each
 * field of the request bundle is passed to the service as a named argument. With @Singleton, the
 * dependency graph provides one shared instance.
 */
package com.zensario.tsliveen.ui.baseactivity

import com.wd.mobile.core.domain.common.Result
import com.wd.mobile.core.domain.common.errors.DataError
import com.wd.mobile.core.domain.simplestream.SimpleStreamRepository
import com.wd.mobile.core.domain.simplestream.SimpleStreamRequestBundle
import com.wd.mobile.core.domain.simplestream.SimpleStreamResponse
import com.wd.mobile.core.domain.simplestream.SimpleStreamService

import java.io.InterruptedIOException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SimpleStreamRepositoryImpl @Inject constructor(
    private val simpleStreamService: SimpleStreamService
) : SimpleStreamRepository {
    override suspend fun getLiveVideo(
        bundle: SimpleStreamRequestBundle
    ): Result<SimpleStreamResponse, DataError> {
        // The try is used as an expression, so the value of whichever branch finishes becomes the
        // returned Result.
        return try {
            val result = simpleStreamService.getLiveVideoURI(
                brand = bundle.stationId,
                deviceId = bundle.deviceId,
                deviceOsVersion = bundle.appVersion,
                deviceModel = bundle.buildNumber,
                deviceModelType = bundle.androidVersion,
                appName = bundle.appName,
                minDuration = bundle.minDuration,
                maxDuration = bundle.maxDuration,
                gdprString = bundle.gdprString,
                gdprFlag = bundle.gdprFlag,
                sessionId = bundle.sessionIdForLifecycle,
                appBundleID = bundle.appBundleId,
                playerVersion = bundle.userAgent,
                streamType = bundle.showTitle,
                )
            // Success wraps the service response exactly as received.
            Result.Success(result)
        } catch (e: InterruptedIOException) {
            Result.Error(DataError.Network.REQUEST_TIMEOUT)
        } catch (e: Exception) {
            // Any other exception becomes UNKNOWN, and the exception itself is not kept.
            Result.Error(DataError.Network.UNKNOWN)
        }

    }
}
