/*
 * Fills in the POST request of one motion upload from its path prefix, headers and body.
 */
package com.obleno.datacollector.payload

import app.core.RequestOptions
import com.obleno.common.HttpMethodEnum
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class DynamicRequestConfigurator(
    private val pathRef: String?,
    private val headers: Map<String, String>,
    private val body: ByteArray
) : (RequestOptions) -> Unit {
    /**
     * For example, a pathRef of "api/" gives "api/dynamic", and a null pathRef gives the text
     * "nulldynamic".
     */
    override fun invoke(options: RequestOptions) {
        // Plain concatenation, like the profile and self-declared requests: pathRef ends with a separator.
        options.urlString = "${pathRef}dynamic"
        options.method = HttpMethodEnum.POST
        options.headers = headers
        options.body = body
        // Sixty seconds, the same for every motion upload.
        options.timeout = 60.toDuration(DurationUnit.SECONDS)
    }
}
