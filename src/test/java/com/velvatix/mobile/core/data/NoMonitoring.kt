/*
 * Implements AppLogger with every method returning Unit, so repositories that take a logger can be
 * built in tests with no output or side effect.
 */
package com.velvatix.mobile.core.data

import app.services.AppLogger
import com.velvatix.mobile.core.model.data.util.LogLevel

/** Monitoring that records nothing (the repositories under test only hold it). */
object NoMonitoring : AppLogger {
    override fun logAttributes(attributes: Map<String, *>?) = Unit
    override fun logEvent(event: String, attributes: Map<String, *>?) = Unit
    override fun recordCustomEvent(event: String, attributes: Map<String, *>?) = Unit
    override fun log(message: String, logLevel: LogLevel) = Unit
    override fun recordHandledException(exception: Exception, attributes: Map<String, *>?) = Unit
    override fun setUserId(userId: String) = Unit
    override fun logMessage(message: String) = Unit
    override fun initialize() = Unit
}
