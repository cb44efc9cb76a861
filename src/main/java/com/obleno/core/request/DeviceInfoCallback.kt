/*
 * Completion handler that removes its request from the queue before forwarding the result to the
 * wrapped callback.
 */
package com.obleno.core.request

import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import resources.ApiResponse
import app.core.URLDataTask
import app.request2.RequestQueueImpl

internal class DeviceInfoCallback(
    private val deviceInfoProvider: RequestQueueImpl,
    private val urlBuilder: URLDataTask,
    private val callback: (DataResult<ApiResponse, SDKError>) -> Unit
) : (DataResult<ApiResponse, SDKError>) -> Unit {
    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        // Removal comes first, so the request is already gone from the queue when the caller's
        // callback runs, for success and failure alike.
        RequestQueueImpl.removeRequest(deviceInfoProvider, urlBuilder)
        callback(result)
    }
}
