/*
 * Runs one URLDataTask request when invoked, logging the method, the URL and each header, and
 * wraps the outcome in a DataResult. A non-null response becomes Success; a null response or any
 * thrown Exception becomes a Failure carrying an SDKError.
 */
package com.ad.core.utils.phone

import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import app.core.URLDataTask
import app.logging.Logger2
import resources.ApiResponse

class UrlDataTaskLambda(private val request: URLDataTask) {

    suspend operator fun invoke(): DataResult<ApiResponse, SDKError> {
        Logger2.log(LogType.v, "URLDataTask", "httpMethod: ${request.httpMethod} , url: ${request.urlString}")
        // One log line per request header
        request.headers?.forEach { entry ->
            Logger2.log(LogType.v, "URLDataTask", "url: ${request.urlString}, Header: ${entry.key} -> ${entry.value}")
        }

        try {
            val data =
                request.executeRequest(request.urlString, request.httpMethod, request.headers, request.body, request.timeout)
            // The return inside let exits invoke, so a null result falls through to the bad-data
            // failure below.
            data?.let {
                Logger2.log(LogType.v, "URLDataTask", "SUCCESS url: ${request.urlString}")
                return DataResult.Success(it)
            }
            // Reached only when executeRequest returned null without throwing.
            val error = SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
            Logger2.log(LogType.e, "URLDataTask", error.toString())
            return DataResult.Failure(SDKError.create(error))
        } catch (ex: Exception) {
            // The request maps the exception to an error code, and the exception is passed along
            // with it.
            val error = request.toErrorCode(ex)
            Logger2.log(LogType.e, "URLDataTask", error.toString())
            return DataResult.Failure(SDKError.create(error, ex))
        }

    }

}
