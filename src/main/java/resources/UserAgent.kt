/*
 * Holds process-wide user agent state: an application context set through setContext, and a user
 * agent string that the mode switch fills from the WebView default or clears. applyUserAgentMode
 * needs setContext to have run first. Without a context, it leaves the user agent unchanged and
 * logs a critical message.
 */
package resources

import app.analytics2.AnalyticsSink
import android.content.Context
import android.webkit.WebSettings
import com.obleno.common.log.LogType
import app.logging.Logger2

object UserAgent {

    private const val contextRequiredMessage: String =
        "Context required when you set user agent! Have you initialized the SDK ?"

    var userAgent: String? = null
        private set
    var appContext: Context? = null
        private set
    var config: AnalyticsSink? = null
    var isEnabled = false

    fun getRequiredContext(): Context {
        // Throws instead of returning null, for callers that cannot go on without a context.
        return appContext ?: throw IllegalArgumentException("Context required! Have you initialized the SDK in this process?")
    }

    fun refreshUserAgent(preferredContext: Context) {
        try {
            // On failure the exception is logged, and userAgent keeps whatever value it had
            // before.
            userAgent = WebSettings.getDefaultUserAgent(preferredContext)
        } catch (e: Exception) {
            Logger2.log(LogType.e, "WebSettings", "exception $e")
        }
    }

    fun setContext(context: Context?) {
        // Keeps the application context rather than the one passed in, and a null argument clears
        // it.
        appContext = context?.applicationContext
    }

    /**
     * "standard" clears the custom user agent, "webWithAppInfo" appends [bundleId] to the
     * WebView user agent, any other mode uses the WebView user agent as it is.
     */
    fun applyUserAgentMode(
        mode: String?,
        bundleId: String? = null
    ) {
        when (mode) {
            "standard" -> {
                userAgent = null
            }
            "webWithAppInfo" -> {
                val contextToUse = appContext
                var appended = false
                if (contextToUse != null) {
                    refreshUserAgent(contextToUse)
                    if (bundleId != null) {
                        // Appends the bundle id with one space after the refreshed WebView agent.
                        // With no bundle id, the plain WebView agent stays and the critical
                        // message is still logged.
                        userAgent += " $bundleId"
                        appended = true
                    }
                }
                if (!appended) {
                    Logger2.logCritical(contextRequiredMessage)
                }
            }
            else -> {
                val contextToUse = appContext
                if (contextToUse != null) {
                    refreshUserAgent(contextToUse)
                } else {
                    Logger2.logCritical(contextRequiredMessage)
                }
            }
        }
    }

}
