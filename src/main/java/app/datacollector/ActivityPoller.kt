/*
 * Periodically serializes activity records from a callback to JSON and uploads them to a base URL,
 * reporting start, finish and errors to DataCollectorManager. setActive(true) posts pollRunnable
 * on the main looper after an interval chosen by the ad placement. Each run launches pollOnce on
 * the dispatcher and reposts itself while isActive holds. pollOnce checks the URL and config, gets
 * the body from fetchPollingData, then sends it through the task scheduler. cleanup and
 * setActive(false) stop the timer by removing pending callbacks.
 */
package app.datacollector

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import app.logging.Logger2
import app.resources.DataCollectorManager
import app.core.TaskScheduler
import app.core.UrlTaskFactory
import ad.module.AdDataForModules
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError.SDKErrorCode
import com.obleno.common.log.LogType
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.internal.model.ActivityData
import com.obleno.datacollector.payload.AdPlacement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serializes the collected activity data and uploads it to the polling endpoint.
 */
internal class ActivityPoller(
        val listener: AdDataForModules?,
        val tag: String?,
        val enableLogging: Boolean,
        val type: AdPlacement,
        val zcConfigPolling: ConfigPolling,
        val baseURL: String,
        val getActivityDataCallback: () -> List<ActivityData>?,
        val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
        val urlDataTaskProvider: TaskScheduler = UrlTaskFactory
) {

    private val poolingDataJsonAdapter: JsonAdapter<List<ActivityData>> by lazy {
        Moshi.Builder().build().adapter<List<ActivityData>>(
                Types.newParameterizedType(List::class.java, ActivityData::class.java)
        )
    }

    /**
     * Only setActive changes this, and pollRunnable reads it to decide whether to post its next
     * run.
     */
    var isActive: Boolean = false
        private set

    /**
     * Bound to the main looper, so each run of pollRunnable starts on the main thread, while the
     * upload work moves to coroutineDispatcher.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            // Each run starts a fresh scope, and the empty handler keeps an exception from
            // pollOnce from propagating. The launch is not awaited, so the next run is scheduled
            // without waiting for the upload.
            CoroutineScope(SupervisorJob() + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> }).launch { pollOnce() }
            if (isActive) {
                when (type) {
                    // Intervals are in seconds and are converted to milliseconds, so 2.5 becomes
                    // 2500. For any other placement nothing is reposted, so the loop ends after
                    // this run.
                    AdPlacement.INSIDE_AD_BREAK -> handler.postDelayed(this, (zcConfigPolling.adBreakInterval * 1000.0).toLong())
                    AdPlacement.OUTSIDE_AD_BREAK -> handler.postDelayed(this, (zcConfigPolling.uploadInterval * 1000.0).toLong())
                    else -> {}
                }
            }
        }
    }

    fun cleanup() {
        Logger2.log(LogType.d, "Collector", "polling cleanup")
        setActive(false)
    }

    @VisibleForTesting
    suspend fun fetchPollingData(): Triple<Boolean, MutableMap<String, String>, ByteArray> {
        // The callback result is encoded as JSON bytes, and the headers map is always empty. Any
        // exception during serialization yields false with an empty body, which pollOnce reports
        // as BAD_DATA_AFTER_SERIALIZATION.
        return withContext(coroutineDispatcher) {
            try {
                val payload = poolingDataJsonAdapter.toJson(getActivityDataCallback())
                Triple(true, mutableMapOf<String, String>(), payload.toByteArray())
            } catch (e: Exception) {
                Triple(false, mutableMapOf<String, String>(), ByteArray(0))
            }
        }
    }

    private suspend fun pollOnce() {
        // A blank base URL is reported as an error on every tick, whereas a disabled config
        // returns without any report.
        if (baseURL.isBlank()) {
            DataCollectorManager.reportError(SDKErrorCode.MALFORMED_URL, "polling")
            return
        }
        if (!zcConfigPolling.enabled) {
            return  // Avoid polling
        }

        // launch the polling data collection
        DataCollectorManager.reportWillStart("polling")

        var completeBaseUrl: String = baseURL

        // Ensures a trailing slash: "host/path" becomes "host/path/", and a URL already ending in
        // a slash is left as is.
        if (!baseURL.endsWith("/", false)) {
            completeBaseUrl += "/"
        }

        val (successFetchingPollingData, headers, data) = fetchPollingData()
        if (!successFetchingPollingData) {
            DataCollectorManager.reportError(SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "polling")
            return
        }

        // Any result other than Success counts as a failure, and its error code may be null.
        when (val result =
                urlDataTaskProvider.schedule { Triple(completeBaseUrl, headers, data) }.fetch(coroutineDispatcher)) {
            is DataResult.Success -> {
                DataCollectorManager.reportFinished("polling")
            }
            else -> {
                DataCollectorManager.reportError(result.failure?.sdkErrorCode, "polling")
            }
        }
    }

    @VisibleForTesting
    fun startCollection() {
        // Runs a single poll immediately without touching the timer or isActive.
        CoroutineScope(SupervisorJob() + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> }).launch {
            pollOnce()
        }
    }

    fun setActive(active: Boolean) {
        // A call with an unchanged value does nothing. Removing pending callbacks first leaves at
        // most one scheduled pollRunnable. The first poll after activation waits a full interval.
        // Deactivating only clears the timer, so a poll already launched keeps running.
        if (isActive != active) {
            isActive = active
            handler.removeCallbacks(pollRunnable)

            if (active) {
                when (type) {
                    AdPlacement.INSIDE_AD_BREAK -> {
                        handler.postDelayed(pollRunnable, (zcConfigPolling.adBreakInterval * 1000.0).toLong())
                    }
                    AdPlacement.OUTSIDE_AD_BREAK -> {
                        handler.postDelayed(pollRunnable, (zcConfigPolling.uploadInterval * 1000.0).toLong())
                    }
                    else -> {}
                }
            }
        }
    }

    companion object
}
