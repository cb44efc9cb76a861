package com.obleno.core.request

import com.ad.core.utils.phone.DataResult
import app.core.URLDataTask
import app.request2.RequestQueueImpl

class DeviceInfoCallback(
    private val deviceInfoProvider: RequestQueueImpl,
    private val urlBuilder: URLDataTask,
    private val callback: (DataResult) -> Unit
) : (DataResult) -> Unit {
    override fun invoke(result: DataResult) {
        // The request is removed from the queue before the result is delivered to callback.
        RequestQueueImpl.removeRequest(deviceInfoProvider, urlBuilder)
        callback(result)
    }
}
