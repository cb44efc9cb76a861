/*
 * Forwards log messages and exceptions to one swappable sink, dropping them until setLogger is
 * called.
 */
package app.logging2

import app.logging.api.LogSink as Logger
import com.velvatix.mobile.core.logging.model.ErrorLevel

object AppLogger {

    /**
     * Null until setLogger runs; every logging call is silently skipped while it is null.
     */
    private var logger: Logger? = null

    /**
     * The one logger, for callers that reach it as AppLogger.instance.
     */
    val instance: AppLogger
        get() = this

    /**
     * Replaces any earlier sink.
     */
    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    fun debug(text: String?) {
        // Sends an empty tag.
        logger?.logMessage(ErrorLevel.Debug, "", text)
    }

    fun debugWithTag(tag: String, text: String?) {
        logger?.logMessage(ErrorLevel.Debug, tag, text)
    }

    fun errorWithTag(tag: String, text: String?) {
        logger?.logMessage(ErrorLevel.Error, tag, text)
    }

    fun logException(error: Throwable) {
        logger?.logException(ErrorLevel.Error, error)
    }
}
