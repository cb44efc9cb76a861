/*
 * Fills request options for a profile upload as a 60-second POST carrying the given headers and
 * body.
 */
package com.obleno.datacollector.payload

import com.obleno.common.HttpMethodEnum
import app.core.RequestOptions
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ProfileRequestConfigurator(
    private val pathRef: String?,
    private val headers: Map<String, String>,
    private val body: ByteArray
) : (RequestOptions) -> Unit {
    override fun invoke(options: RequestOptions) {
        // The base path is prefixed directly, so it must end with its own separator; a null path
        // gives nullprofile.
        options.urlString = "${pathRef}profile"
        options.method = HttpMethodEnum.POST
        options.headers = headers
        options.body = body
        options.timeout = 60.toDuration(DurationUnit.SECONDS)
    }
}
