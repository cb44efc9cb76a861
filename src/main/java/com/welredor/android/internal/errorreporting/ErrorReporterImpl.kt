/*
 * Turns a message and an optional throwable into an ErrorEntity, hands it to the ErrorRecorder on
 * a background coroutine, and logs the outcome. The timestamp is taken when report is called,
 * while the script version, user id and platform are read inside the coroutine. The isReporting
 * flag gates the whole path: it is set before launching and cleared in finally, so a report
 * arriving while another runs is discarded.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.logging.Logger
import errorlog.ErrorEntity
import platform.PlatformProvider
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrElse
import kotlinx.coroutines.withTimeout
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

internal class ErrorReporterImpl(
    private val errorRecorder: ErrorRecorder,
    private val userIdProvider: UserIdProvider,
    private val scriptProvider: ScriptProvider,
    private val platformProvider: PlatformProvider,
    private val appId: String?,
    private val appVersion: String?,
    private val manufacturer: String?,
    private val osVersion: String?,
    private val logger: Logger,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeFunc: () -> Long
) : ErrorReporter {
    // Only one report is processed at a time; reports arriving meanwhile are dropped.
    private val isReporting = AtomicBoolean(false)

    override fun report(message: String, e: Throwable?) {
        // compareAndSet flips false to true atomically, so only one concurrent caller proceeds and
        // the others return without recording anything.
        if (!isReporting.compareAndSet(false, true)) return

        // Captured before launch so the time reflects the report call, not when the coroutine is
        // scheduled.
        val timeStamp = Date(currentTimeFunc())
        coroutineScope.launch(dispatcher) {
            try {
                val jsVersion = try {
                    // Limits waiting for the script to five seconds; the timeout is caught below
                    // and its class name becomes the version text.
                    withTimeout(5_000L) {
                        // A stream error becomes error text and an empty stream becomes the
                        // fallback. If BANNER_REGEX matches the whole text, its first group is
                        // kept; otherwise the raw text is kept. The result is cut to 100
                        // characters.
                        scriptProvider
                            .script
                            .onErrorReturn { "Error: ${it::class.qualifiedName}" }
                            .awaitFirstOrElse { "Not available" }
                            .let { ErrorReportLimits.BANNER_REGEX.matchEntire(it)?.groupValues?.getOrNull(1) ?: it }
                            .take(100)
                    }
                } catch (t: Throwable) {
                    "Error: ${t::class.qualifiedName}"
                }

                val error = ErrorEntity(
                    platform = platformProvider.getPlatform(),
                    sdkVersion = "v1.9.8",
                    qlRuntimeVersion = null,
                    welredorJavascriptVersion = jsVersion,
                    timeStamp = timeStamp,
                    userId = userIdProvider.userId,
                    errorMessage = message.take(10240),
                    stackTrace = e?.stackTraceToString(),
                    additionDetails = null,
                    hostApp = HostApp(appId, appVersion),
                    device = "${manufacturer ?: "Manufacturer unavailable"} (${osVersion ?: "OS version unavailable"})"
                )
                when (val result = errorRecorder.recordError(error)) {
                    is Either.Right -> logger.debug { "Error successfully added to database" }
                    is Either.Left -> when (val failure = result.value) {
                        is ErrorRecorder.RecordFailure.Other -> logger.error(e) { "Could not add error to table: ${failure.e}" }
                        ErrorRecorder.RecordFailure.QuotaExceeded -> logger.error(e) { "Could not add error, error quota reached" }
                    }
                }
            } catch (t: Throwable) {
                // Anything thrown while building or recording the entity is logged here instead of
                // escaping to the coroutine scope.
                logger.error(e) { "Could not report error due to: $t" }
            } finally {
                // Cleared in finally so a failed report does not block every later one.
                isReporting.set(false)
            }
        }
    }
}
