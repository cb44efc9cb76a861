/*
 * Configures request options for a plain GET of one URL with the default headers.
 */
package com.obleno.core.request

import adrequest.RequestUtils
import com.obleno.common.HttpMethodEnum
import kotlin.time.Duration
import app.core.RequestOptions

class UrlRequestConfigurer(
    private val url: String,
    private val timeout: Duration?
) : (RequestOptions) -> Unit {
    override fun invoke(options: RequestOptions) {
        options.urlString = url
        options.method = HttpMethodEnum.GET
        options.headers = RequestUtils.defaultHeaders()
        // A null timeout leaves whatever timeout the options already hold instead of clearing it.
        timeout?.let { timeoutDuration ->
            options.timeout = timeoutDuration
        }
    }
}
