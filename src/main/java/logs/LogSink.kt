package logs

import com.obleno.common.log.LogType

/**
 * Receives the ad SDK's log lines (see app.logging.Logger2).
 */
fun interface LogSink {
    fun log(type: LogType, tag: String, message: String)
}
