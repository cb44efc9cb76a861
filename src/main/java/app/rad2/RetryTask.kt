/*
 * Runs on the RAD uploader's main handler and launches one IO coroutine per idle pending session.
 * Each upload either removes the session and deletes its stored events, or leaves it queued and
 * posts this task again.
 */
package app.rad2

import app.core.URLDataTask
import com.ad.core.utils.phone.DataResult
import com.obleno.common.HttpMethodEnum
import com.obleno.common.SDKError
import com.obleno.commoninternal.exceptions.Not2xxHTTPStatusCodeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.SystemUtils

/**
 * Sends the queued RAD bundles. A sent bundle, or one the server refuses (4xx), has its events
 * deleted; a server error (5xx) is retried up to [MAX_RETRIES] times, [RETRY_DELAY_MS] apart.
 */
internal class RetryTask : Runnable {
    override fun run() {
        if (!RadUploader.isEnabled()) return
        for (session in RadUploader.pendingUploads) {
            // A session that is still uploading is skipped, so a rerun never starts it twice at
            // once.
            if (session.job?.isActive == true) continue
            session.job = CoroutineScope(Dispatchers.IO).launch { upload(session) }
        }
    }

    private suspend fun upload(session: UploadSession) {
        val headers = RadUploader.httpHeaders.mapValues { it.value.toString() } + ("Content-Type" to "application/json")
        val result = URLDataTask(session.url, HttpMethodEnum.POST, headers, session.content.toByteArray()).fetch()
        // Status is -1 for a success and for any failure that is not an HTTP status error, such as
        // a network failure. That failure case matches no branch, so the session stays queued and
        // no rerun is posted.
        val status = ((result.failure as? SDKError)?.underlyingError as? Not2xxHTTPStatusCodeException)?.httpStatusCode ?: -1
        when {
            result is DataResult.Success<*, *> || status in 400..499 -> {
                RadUploader.reportBundleStatus(session.url, session.listEventsId.size, if (status == -1) "ok" else "drop")
                RadUploader.pendingUploads.remove(session)
                RadEventStore.deleteEvents(session.listEventsId)
            }
            status >= 500 && session.retryCount < MAX_RETRIES -> {
                session.retryCount++
                session.lastRetryTimestamp = SystemUtils.getCurrentTimeMillis() / 1000
                // The rerun resends every idle pending session, not only this one.
                RadUploader.mainHandler.postDelayed(this, RETRY_DELAY_MS)
            }
            status >= 500 -> {
                RadUploader.reportBundleStatus(session.url, session.listEventsId.size, "drop")
                RadUploader.pendingUploads.remove(session)
                RadEventStore.deleteEvents(session.listEventsId)
            }
        }
        // Clearing the job marks the session idle again for the next run.
        session.job = null
    }

    companion object {
        const val MAX_RETRIES = 3
        const val RETRY_DELAY_MS = 30_000L
    }
}
