/*
 * Forwards the app's logs, breadcrumbs, custom events, attributes and handled exceptions to static
 * NewRelic calls. initialize starts the agent with the token and collector defined below. Apart
 * from skipping an empty user id, only null attribute values and the log level are changed on the
 * way.
 */
package monitoring.newrelic

import android.content.Context

import app.services.AppLogger

import com.newrelic.agent.android.NewRelic
import com.velvatix.mobile.core.model.data.util.LogLevel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

private const val TOKEN_NEW_RELIC_TEST = "YOUR_NEW_RELIC_APPLICATION_TOKEN"

// Collector setting: points the agent at this machine, so nothing is sent outside.
private const val NEW_RELIC_COLLECTOR = "127.0.0.1:8089"

@Singleton
class NewRelicMonitoringService @Inject constructor(
    @ApplicationContext private val context: Context
) : AppLogger {
    override fun logMessage(id: String) {
        // Every message is reported at error level, whatever its content.
        NewRelic.logError(id)
    }

    override fun recordHandledException(
        exception: Exception,
        attributesMap: Map<String, Any?>?
    ) {
        // Null values become the text "null", so a map of "screen" to null is sent as "screen" to
        // "null". A null map stays null.
        val formattedMap =
            attributesMap?.mapValues { entry -> entry.value ?: "null" }
        NewRelic.recordHandledException(exception, formattedMap)
    }

    override fun logEvent(
        breadcrumbName: String,
        payload: Map<String, Any?>?
    ) {
        NewRelic.recordBreadcrumb(breadcrumbName, payload)
    }

    override fun log(
        message: String,
        logLevel: LogLevel
    ) {
        NewRelic.log(logLevel.toNewRelicLogLevel(), message)
    }

    override fun setUserId(error: String) {
        // An empty id is skipped rather than sent to the agent.
        if (error.isNotEmpty()) {
            NewRelic.setUserId(error)
        }
    }

    override fun initialize() {
        // Regular data and crash data go to the same collector.
        NewRelic.withApplicationToken(TOKEN_NEW_RELIC_TEST)
            .usingCollectorAddress(NEW_RELIC_COLLECTOR)
            .usingCrashCollectorAddress(NEW_RELIC_COLLECTOR)
            .start(context)
    }

    override fun logAttributes(map: Map<String, Any?>?) {
        NewRelic.logAttributes(map)
    }

    override fun recordCustomEvent(eventType: String, attributes: Map<String, Any?>?) {
        NewRelic.recordCustomEvent(eventType, attributes)
    }
}
