/*
 * Fills the request options for one upload session: a POST to the session URL, with the uploader's
 * headers converted to strings and the session content as the body.
 */
package com.obleno.core.podcast.rad.worker

import com.obleno.common.HttpMethodEnum
import kotlin.time.Duration.Companion.seconds
import app.rad2.RadUploader
import app.rad2.UploadSession
import app.core.RequestOptions

internal class UploadRequestBuilder(private val session: UploadSession) : (RequestOptions) -> Unit {

    override fun invoke(options: RequestOptions) {
        options.url = session.url
        options.method = HttpMethodEnum.POST

        options.headers = RadUploader.httpHeaders.mapValues { it.value.toString() }
        options.body = session.content.toByteArray()

        // Each attempt gives up after three seconds.
        options.timeout = 3.seconds
    }

}
