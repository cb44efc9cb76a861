/*
 * Sends one queued upload session and decides its fate from the HTTP outcome. The request is built
 * by UploadRequestBuilder. Success or any 4xx response reports the bundle as ok or drop, removes
 * it from the pending list and deletes its stored events. A 5xx response leads to another attempt
 * until the retry limit is reached, and any other failure leaves the session pending as it is. The
 * session's job reference is cleared on every path.
 */
package com.obleno.core.podcast.rad.worker

import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import com.obleno.commoninternal.exceptions.Not2xxHTTPStatusCodeException
import app.logging.Logger2
import app.rad2.RadEventStore
import app.rad2.RadUploader
import app.rad2.UploadSession
import resources.SystemUtils
import app.core.UrlTaskFactory

internal class RadUploadSession(private val session: UploadSession) {

    suspend fun upload() {
        RadUploader.httpHeaders.forEach {
            Logger2.log(
                LogType.v,
                "RadUploadAudioSession",
                "Header: ${it.key} -> ${it.value}"
            )
        }

        val req = UrlTaskFactory.constructUrlDataTaskWith(UploadRequestBuilder(session))
        val result = req.fetch()
        if (result is DataResult.Success) {

            RadUploader.reportBundleStatus(session.url, session.eventIds.size, "ok")
            RadUploader.pendingUploads.remove(session)
            RadEventStore.deleteEvents(session.eventIds)
            Logger2.log(LogType.d, "RadUploadAudioSessions", "HTTP status:OK ${session.content}")

        } else {
            // A failure whose root is not a Not2xxHTTPStatusCodeException maps to -1 and reaches
            // the last branch, which only logs.
            val statusCode = (result.failure as SDKError?)?.rootThrowable
                ?.let {
                    if (it is Not2xxHTTPStatusCodeException) it.httpStatusCode
                    else null
                } ?: -1

            when {
                statusCode in 400..499 -> {
                    RadUploader.reportBundleStatus(session.url, session.eventIds.size, "drop")
                    RadUploader.pendingUploads.remove(session)
                    RadEventStore.deleteEvents(session.eventIds)
                    Logger2.log(LogType.d, "RadUploadAudioSessions", "HTTP status:$statusCode ${session.content}")
                }
                statusCode >= 500 -> {
                    Logger2.log(LogType.e, "RadUploadAudioSessions error", "HTTP status:$statusCode")
                    // Stored in seconds.
                    session.lastRetryTimestamp = SystemUtils.getCurrentTimeMillis() / 1000

                    // retryCount rises by one per 5xx, so a session starting at 0 finds 3 on the
                    // fourth server error and is reported as fail.
                    if (session.retryCount == 3) {
                        RadUploader.reportBundleStatus(session.url, session.eventIds.size, "fail")
                        RadEventStore.deleteEvents(session.eventIds)
                        RadUploader.pendingUploads.remove(session)
                    } else {
                        RadUploader.reportBundleStatus(session.url, session.eventIds.size, "retry")
                        session.retryCount++
                    }
                }
                else -> {
                    Logger2.log(LogType.e, "RadUploadAudioSessions", "HTTP status 100?:$statusCode")
                }
            }
        }
        // Cleared after every outcome, including the ones that keep the session pending.
        session.job = null
    }

}
