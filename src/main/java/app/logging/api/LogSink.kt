/*
 * Log output contract: a tagged, possibly null message or a Throwable, each at an ErrorLevel.
 */
package app.logging.api

import com.velvatix.mobile.core.logging.model.ErrorLevel

/**
 * Where app.logging2.AppLogger sends its messages (e.g. app.logging.config.LogAdapter).
 */
interface LogSink {
    fun logMessage(level: ErrorLevel, tag: String, message: String?)

    fun logException(level: ErrorLevel, exception: Throwable)
}
