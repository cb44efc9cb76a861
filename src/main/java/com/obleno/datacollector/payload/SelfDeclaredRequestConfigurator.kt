/*
 * Fills request options for a self-declared upload as a 60-second POST with the given headers and
 * body.
 */
package com.obleno.datacollector.payload

import com.obleno.common.HttpMethodEnum
import app.core.RequestOptions
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SelfDeclaredRequestConfigurator(
    private val pathRef: String?,
    private val headers: Map<String, String>,
    private val body: ByteArray
) : Function1<RequestOptions, Unit> {
    override fun invoke(options: RequestOptions) {
        // The base path is prefixed directly, so a null path yields nullselfDeclared.
        options.urlString = "${pathRef}selfDeclared"
        options.method = HttpMethodEnum.POST
        options.headers = headers
        options.body = body
        options.timeout = 60.toDuration(DurationUnit.SECONDS)
    }
}
