/*
 * Uploads an app-declared segment with an advertising id and an ad-tracking flag, and reports each
 * stage to DataCollectorManager under one service name. The payload is built on the injected
 * dispatcher and then sent through the injected TaskScheduler. launchSend instead runs
 * SelfDeclaredUploadRunner in a throwaway scope.
 */
package app.datacollector

import app.core.TaskScheduler
import app.core.UrlTaskFactory
import app.resources.DataCollectorManager
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.datacollector.config.ConfigSelfDeclared
import com.obleno.datacollector.payload.BuildSelfDeclaredPayload
import com.obleno.datacollector.payload.SelfDeclaredModelAdapterProvider
import com.obleno.datacollector.payload.SelfDeclaredRequestConfigurator
import com.obleno.datacollector.payload.SelfDeclaredUploadRunner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uploads the segments the app declares for the listener (a decorated URL), in the same way the profile is
 * uploaded: header fields and consents, then a POST to "<baseURL>selfDeclared".
 */
class SelfDeclaredUploader(
    val baseURL: String,
    val zcConfigSelfDeclared: ConfigSelfDeclared,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val urlDataTaskProvider: TaskScheduler = UrlTaskFactory
) {
    internal val selfDeclaredModelJsonAdapter by lazy(SelfDeclaredModelAdapterProvider)

    /**
     * Sends [segment] for the listener [advertisingId]; [limitAdTracking] goes with it.
     */
    suspend fun sendSelfDeclaredData(segment: String, advertisingId: String, limitAdTracking: Boolean) {
        // This is checked before the enabled flag, so a blank URL is reported as MALFORMED_URL
        // even when uploads are disabled.
        if (baseURL.isBlank()) {
            DataCollectorManager.reportError(SDKError.SDKErrorCode.MALFORMED_URL, SERVICE)
            return
        }
        // A disabled config returns without any report, not even the start report.
        if (!zcConfigSelfDeclared.enabled) return
        DataCollectorManager.reportWillStart(SERVICE)
        // Adds a trailing slash only when it is missing: "base" becomes "base/", and "base/" stays
        // as it is.
        val endpoint = baseURL.run { if (isNotEmpty() && last() != '/') "$this/" else this }
        val (ready, headers, body) = withContext(coroutineDispatcher) {
            BuildSelfDeclaredPayload(advertisingId, limitAdTracking, segment, this@SelfDeclaredUploader)()
        }
        // A false ready flag and a missing body both end as BAD_DATA_AFTER_SERIALIZATION, after
        // the start has already been reported.
        if (!ready || body == null) {
            DataCollectorManager.reportError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, SERVICE)
            return
        }
        // Any result other than Success reports the failure's code, which is null when the result
        // carries no failure.
        when (val result = urlDataTaskProvider.schedule(SelfDeclaredRequestConfigurator(endpoint, headers, body))
            .fetch(coroutineDispatcher)) {
            is DataResult.Success -> DataCollectorManager.reportFinished(SERVICE)
            else -> DataCollectorManager.reportError(result.failure?.sdkErrorCode, SERVICE)
        }
    }

    fun launchSend(segment: String, advertisingId: String?, limitAdTracking: Boolean) {
        // Each call gets a new scope whose handler swallows every exception, so failures never
        // reach the caller. A null advertising id becomes an empty string.
        CoroutineScope(SupervisorJob() + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> }).launch {
            SelfDeclaredUploadRunner(this@SelfDeclaredUploader, segment, advertisingId ?: "", limitAdTracking)()
        }
    }

    private companion object {
        const val SERVICE = "selfDeclared"
    }
}
