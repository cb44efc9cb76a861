/*
 * Sends GET requests to URLs after macro substitution, and retries them when the network fails for
 * a passing reason. dispatchWithContext builds a macro context from the player and merges in the
 * caller's context. dispatch then fills in the macros, and fetchUrl sends the request. When the
 * first attempt fails with a retryable error, fetchUrl records a PendingRetry in pendingTasks
 * under the lock and posts it on the main-looper handler. The retry reposts itself with a growing
 * delay until it stops, then removes its entry and reports through the callback.
 */
package com.ad.core.macro

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import app.ads.AdPlayer2
import app.core.URLDataTask
import ads.playlist.AdPlaylist
import com.ad.core.macro.internal.replaceMacros
import com.ad.core.utils.phone.DataResult
import com.obleno.common.HttpMethodEnum
import com.obleno.common.SDKError
import podcast.download.AdListener
import adsession.AdSessionController
import resources.UserAgent
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.pow

object UrlEventDispatcher {

    /**
     * Reruns the same URLDataTask each time it is posted, and keeps the retry count across
     * reposts.
     */
    class PendingRetry(
        val urlDataTask: URLDataTask,
        var retryCount: Int,
        val callback: ((Boolean, String) -> Unit)?
    ) : Runnable {
        override fun run() {
            urlDataTask.fetchAsync { result ->
                if (isRetryableError(result) && retryCount < MAX_RETRIES) {
                    retryCount++
                    handler.postDelayed(this, backoffDelay(retryCount))
                } else {
                    lock.lock()
                    pendingTasks.remove(urlDataTask)
                    lock.unlock()
                    // Reports true only when the final result is a Success, so a retryable error
                    // that hits the cap reports false.
                    callback?.invoke(result is DataResult.Success, urlDataTask.urlString)
                }
            }
        }
    }

    private const val MAX_RETRIES = 10

    /**
     * Keyed by task, so cancelAll can cancel each request and remove its posted retry; puts and
     * removes are done while holding the lock.
     */
    @VisibleForTesting
    var pendingTasks: MutableMap<URLDataTask, PendingRetry> = mutableMapOf()
    private var lock = ReentrantLock()
    /**
     * Retries are posted to the main thread's message queue, so removeCallbacks can drop them
     * before they run.
     */
    private var handler = Handler(Looper.getMainLooper())

    fun dispatch(
        urlString: String,
        context: MacroContext?,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        val replacedUrl = replaceMacros(urlString, context)
        fetchUrl(replacedUrl, callback)
    }

    fun dispatchWithContext(
        urlString: String,
        adPlayer: AdPlayer2?,
        context: MacroContext?,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // The context source depends on the player's runtime type; any other player type, or null,
        // yields a null context.
        val macroContext = when (adPlayer) {
            is AdPlaylist -> {
                adPlayer.serializeContext()
            }
            is AdSessionController -> {
                adPlayer.sessionMacroContext()
            }
            is AdListener -> {
                adPlayer.listenerMacroContext()
            }
            else -> null
        }

        // The caller's context is merged into the player's context only when both exist.
        if (context != null && macroContext != null) {
            macroContext.updateContext(context)
        }

        dispatch(urlString, macroContext, callback)
    }

    /**
     * Cancels requests in flight and unposts delayed retries, so no callback fires for cleared
     * entries.
     */
    fun cancelAll() {
        for (task in pendingTasks.keys) {
            task.cancel()
        }
        for (retryTask in pendingTasks.values) {
            handler.removeCallbacks(retryTask)
        }
        lock.lock()
        pendingTasks.clear()
        lock.unlock()
    }

    @VisibleForTesting
    fun reset() {
        cancelAll()
        // Fresh map, lock and handler give each test a clean state.
        pendingTasks = mutableMapOf()
        lock = ReentrantLock()
        handler = Handler(Looper.getMainLooper())
    }

    fun fetchUrl(urlString: String, callback: ((Boolean, String) -> Unit)? = null) {
        val userAgent = UserAgent.userAgent
        // The User-Agent header is sent only when a user agent is set; otherwise the headers are
        // null.
        val requestHeaders = userAgent?.let { mapOf("User-Agent" to it) }
        val urlDataTask = URLDataTask(
            urlString = urlString,
            httpMethod = HttpMethodEnum.GET,
            headers = requestHeaders,
            body = null,
        )

        urlDataTask.fetchAsync { result ->
            if (isRetryableError(result)) {
                // The first retry uses count 1, so it is posted after 2000 ms.
                val pendingRetry = PendingRetry(urlDataTask, 1, callback)
                lock.lock()
                pendingTasks[urlDataTask] = pendingRetry
                lock.unlock()
                handler.postDelayed(pendingRetry, backoffDelay(pendingRetry.retryCount))
            } else {
                callback?.invoke(result is DataResult.Success, urlString)
            }
        }
    }

    private fun isRetryableError(result: DataResult<*, *>): Boolean {
        if (result !is DataResult.Failure<*, *>) return false
        // A Failure carrying no error is treated as not retryable.
        val error = result.failure as SDKError? ?: return false
        return when (error.sdkErrorCode) {
            SDKError.SDKErrorCode.UNKNOWN_HOST,
            SDKError.SDKErrorCode.REQUEST_TIMEOUT,
            SDKError.SDKErrorCode.REQUEST_INTERRUPTED -> true
            else -> false
        }
    }

    // Exponential backoff: 2^retryCount seconds, in milliseconds
    @VisibleForTesting
    fun backoffDelay(retryCount: Int): Long {
        // For example, retryCount 10 gives 2^10 × 1000 = 1,024,000 ms.
        return (2.0.pow(retryCount.toDouble()) * 1000).toLong()
    }
}
