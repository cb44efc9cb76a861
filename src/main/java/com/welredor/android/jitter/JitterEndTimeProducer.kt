package com.welredor.android.jitter

import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import reporting.ErrorReporter
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Produce the point in time when a jittered request should begin. The client should choose a time
 * between now and the returned point in time, and send the request then.
 */
internal class JitterEndTimeProducer(
    private val configProvider: ConfigProvider,
    private val scheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val jitterDistributor: (jitterInterval: Long) -> Long,
    private val getCurrentTime: () -> Long
) {
    /**
     * Blocks the caller until the first configuration arrives or 5 s pass. On error or timeout the
     * jitter is 0, so the current time is returned. For example, 30 s becomes 30000 ms before
     * distribution. If the stream completes empty, 0 is returned.
     */
    fun getJitterEndTimeInMs(): Long {
        return configProvider.configuration
            .map { config: SdkConfiguration ->
                TimeUnit.MILLISECONDS.convert(config.jitterTimeInSeconds, TimeUnit.SECONDS)
            }
            .map(jitterDistributor)
            .timeout(5000L, TimeUnit.MILLISECONDS, scheduler)
            .doOnError { e ->
                errorReporter.report("Error getting jitter value", e)
            }
            .onErrorReturn { 0L } // Fallback to zero if we are not able to retrieve successfully
            .map { jitterTimeInMs ->
                jitterTimeInMs + getCurrentTime()
            }
            .subscribeOn(scheduler)
            .blockingFirst(0L)
    }
}
