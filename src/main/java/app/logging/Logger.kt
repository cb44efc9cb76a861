package app.logging

import com.velvatix.mobile.core.logging.model.ErrorLevel

/**
 * Where [app.logging2.AppLogger] sends its lines once one is set.
 */
interface Logger {
    fun log(level: ErrorLevel, tag: String, text: String?)

    fun logException(level: ErrorLevel, error: Throwable)
}
