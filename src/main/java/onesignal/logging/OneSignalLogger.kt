/*
 * Adapts the OneSignal SDK's Logging singleton to the Logger interface by forwarding levels and
 * listeners straight to it, and on construction sets logging to WARN and turns visual alerts off.
 */
package onesignal.logging

import com.onesignal.debug.LogLevel
import com.onesignal.debug.internal.logging.Logging
import debug.LogListener
import debug.Logger

class OneSignalLogger : Logger {
    override var logLevel: LogLevel
        get() = Logging.logLevel
        set(value) {
            Logging.logLevel = value
        }

    override var alertLevel: LogLevel
        get() = Logging.visualLogLevel
        set(value) {
            Logging.visualLogLevel = value
        }

    override fun addLogListener(listener: LogListener) {
        Logging.addListener(listener)
    }

    override fun removeLogListener(listener: LogListener) {
        Logging.removeListener(listener)
    }

    /**
     * The setters write to the shared Logging object, so creating any instance resets both levels
     * for the whole SDK.
     */
    init {
        val defaultLogLevel = LogLevel.WARN
        logLevel = defaultLogLevel

        val logAlertLevel = LogLevel.NONE
        alertLevel = logAlertLevel
    }
}
