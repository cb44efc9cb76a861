/*
 * Defines how an ErrorEntity is stored: a suspend call returns either Unit or a RecordFailure
 * instead of throwing. A factory wires the storage object, config and clock into the
 * implementation.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import errorlog.ErrorEntity

internal interface ErrorRecorder {
    suspend fun recordError(errorEntity: ErrorEntity): Either<RecordFailure, Unit>

    /**
     * Callers branch on these two cases exhaustively.
     */
    sealed class RecordFailure {
        object QuotaExceeded : RecordFailure()
        data class Other(val e: Throwable) : RecordFailure()
    }

    companion object {
        fun createErrorRecorder(
            errorDao: ErrorDao,
            configProvider: ConfigProvider,
            currentTimeFunc: () -> Long
        ): ErrorRecorder = ErrorRecorderImpl(errorDao, configProvider, currentTimeFunc)
    }
}
