/*
 * Records an error only when the configured quota allows it, and returns the outcome as an Either
 * instead of throwing. It first waits for the SDK configuration, then takes the start of the quota
 * window from the injected clock, and passes the error, that start time and the limit to the DAO
 * in a single call.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import arrow.core.nonFatalOrThrow
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.internal.errorreporting.db.ErrorDao
import errorlog.ErrorEntity
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.awaitFirstOrElse

internal class ErrorRecorderImpl(
    private val errorDao: ErrorDao,
    private val configProvider: ConfigProvider,
    private val currentTimeFunc: () -> Long
) : ErrorRecorder {

    override suspend fun recordError(error: ErrorEntity): Either<ErrorRecorder.RecordFailure, Unit> {
        return try {
            // If the configuration stream completes without emitting, this throws, and the catch
            // below turns it into Other rather than QuotaExceeded.
            val configuration: SdkConfiguration = configProvider.configuration.awaitFirstOrElse {
                throw NoSuchElementException("Missing SDK configuration")
            }
            // The window start is the current time minus the quota period. For example, 1,000,000
            // ms minus a 60 s period gives 940,000 ms.
            val timeBarrier: Date =
                Date(
                    currentTimeFunc.invoke() -
                        TimeUnit.MILLISECONDS.convert(configuration.errorQuotaPeriodInSeconds, TimeUnit.SECONDS)
                )
            val limit: Int = configuration.errorQuotaLimit

            // A null result from the DAO is treated as a quota refusal. Any non-null result counts
            // as success.
            if (errorDao.cullAndAttemptToReportError(
                    error = error,
                    fromTime = timeBarrier,
                    errorQuotaLimit = limit
                ) == null
            ) {
                // Quotas exceeded
                Left(ErrorRecorder.RecordFailure.QuotaExceeded)
            } else {
                Right(Unit)
            }
        } catch (ex: Throwable) {
            // Fatal errors and cancellation are rethrown rather than reported
            Left(ErrorRecorder.RecordFailure.Other(ex.nonFatalOrThrow()))
        }
    }
}
