/*
 * A one-method facade that passes every message unchanged to AppLogger.debug.
 */
package logging

import app.logging2.AppLogger

/**
 * The web screen's trace log: each message goes to the app's debug log.
 */
object Logger {
    fun log(message: String) {
        AppLogger.debug(message)
    }
}
