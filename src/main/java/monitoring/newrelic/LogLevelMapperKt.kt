package monitoring.newrelic

import com.velvatix.mobile.core.model.data.util.LogLevel
import com.newrelic.agent.android.logging.LogLevel as NewRelic_LogLevel

/**
 * Maps [LogLevel] to New Relic's [NewRelic_LogLevel] for use with the New Relic SDK.
 */
fun LogLevel.toNewRelicLogLevel(): NewRelic_LogLevel =
    when (this) {
        // This is a one-to-one mapping by name. The when is exhaustive, so a new LogLevel value
        // must be mapped here.
        LogLevel.NONE -> NewRelic_LogLevel.NONE
        LogLevel.ERROR -> NewRelic_LogLevel.ERROR
        LogLevel.WARN -> NewRelic_LogLevel.WARN
        LogLevel.INFO -> NewRelic_LogLevel.INFO
        LogLevel.VERBOSE -> NewRelic_LogLevel.VERBOSE
        LogLevel.DEBUG -> NewRelic_LogLevel.DEBUG
    }
