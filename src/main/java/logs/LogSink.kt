/*
 * Functional interface, so a lambda taking type, tag and message can serve as the sink.
 */
package logs

import com.obleno.common.log.LogType

/** Receives the SDK's log lines (set on Logger2 by OblenoSDK.setLogListener). */
fun interface LogSink {
    fun log(type: LogType, tag: String, message: String)
}
