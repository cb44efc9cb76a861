/*
 * Fills a RequestOptions for a GET of the stored url with a three-second timeout.
 */
package com.obleno.core.companionload

import app.core.RequestOptions
import com.obleno.common.HttpMethodEnum
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ConstructUrlRequestConfig(private val url: String) {
    operator fun invoke(options: RequestOptions) {
        options.urlString = url
        options.method = HttpMethodEnum.GET
        // The explicit nulls clear any headers or body the options already held.
        options.headers = null
        options.body = null
        options.timeout = 3.toDuration(DurationUnit.SECONDS)
    }
}
