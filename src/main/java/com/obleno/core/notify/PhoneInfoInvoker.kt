package com.obleno.core.notify

import app.core.URLDataTask
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import resources.ApiResponse

/**
 * Fetches the phone data from `phoneInfoProvider`,
 * then feeds the result into `onPhoneInfoReceived`.
 */
internal suspend fun invokePhoneInfo(
    phoneInfoProvider: URLDataTask,
    onPhoneInfoReceived: (DataResult<ApiResponse, SDKError>) -> Unit
) {
    // The callback runs only after fetch returns, and is skipped if fetch throws.
    val info = phoneInfoProvider.fetch()
    onPhoneInfoReceived.invoke(info)
}
