/*
 * Plugs the data collector into the ad SDK as a component. initialize first releases anything
 * earlier and stores the config; only when the config is enabled does it build the polling,
 * profile, sensor and self-declared collectors against the config's base URL and start the first
 * three. release stops the collectors, drops them and puts back the default config, so initialize
 * can run again. The report functions turn each upload's progress into an analytics event on the
 * SDK store.
 */
package app.resources

import ad.module.AdComponent
import ad.sdk.AdSdkManager
import app.datacollector.DataCollectionManager
import app.datacollector.ProfileSender
import app.datacollector.SelfDeclaredUploader
import app.datacollector.SensorCollector
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.datacollector.config.ConfigDataCollector
import kotlin.reflect.KClass
import zc.manager.ZcManager

/**
 * The data collector module: with its zero config on, it polls motion activity, uploads the device profile and
 * motion sensor samples, and takes the app's self-declared segments. Each upload reports its start, end or error
 * to the SDK's analytics.
 */
object DataCollectorManager : AdComponent<ConfigDataCollector> {
    override val type: KClass<ConfigDataCollector> = ConfigDataCollector::class

    override val default: ConfigDataCollector
        get() = ConfigDataCollector()

    override val name: String = "dataCollector"

    var config: ConfigDataCollector = ConfigDataCollector()
        private set
    var pollingCollector: DataCollectionManager? = null
        private set
    internal var profileCollector: ProfileSender? = null
        private set
    var sensorCollector: SensorCollector? = null
        private set
    var selfDeclaredCollector: SelfDeclaredUploader? = null
        private set

    /**
     * Any value that is not a ConfigDataCollector becomes the default config instead of failing.
     */
    override fun sanitizeConfig(config: Any): ConfigDataCollector = config as? ConfigDataCollector ?: ConfigDataCollector()

    override fun initialize(config: ConfigDataCollector?, callback: (() -> Unit)?) {
        // Releasing first means a second initialize never leaves the earlier collectors running.
        release()
        val resolved = config ?: ConfigDataCollector()
        this.config = resolved
        if (resolved.enabled) {
            // Motion activity comes from the zero config's general section, not from this module's
            // config.
            pollingCollector = DataCollectionManager(resolved.baseURL, resolved.polling, ZcManager.currentConfig.general.motionActivity)
                .apply { start() }
            profileCollector = ProfileSender(resolved.baseURL, resolved.profile).apply { sendNow() }
            sensorCollector = SensorCollector(resolved.baseURL, resolved.dynamic, AdSdkManager.appContext).apply { restart() }
            selfDeclaredCollector = SelfDeclaredUploader(resolved.baseURL, resolved.selfDeclared)
        }
        // The callback runs whether or not the module is enabled.
        callback?.invoke()
    }

    override fun release() {
        pollingCollector?.stop()
        pollingCollector = null
        profileCollector?.onStop()
        profileCollector = null
        sensorCollector?.stop()
        sensorCollector = null
        selfDeclaredCollector = null
        config = ConfigDataCollector()
    }

    fun reportWillStart(service: String) = report("data-collector-will-start", service, AnalyticsCollector.Level.INFO, null)

    fun reportFinished(service: String) = report("data-collector-finished", service, AnalyticsCollector.Level.INFO, null)

    fun reportError(code: SDKError.SDKErrorCode?, service: String) =
        report("data-collector-error", service, AnalyticsCollector.Level.ERROR, code)

    private fun report(name: String, service: String, level: AnalyticsCollector.Level, code: SDKError.SDKErrorCode?) {
        val params = mutableMapOf<String, Any>("service" to service)
        // The error parameter is added only when a code is given, as its raw value in text.
        code?.let { params["error"] = it.rawValue.toString() }
        // Nothing is tracked while the SDK has no store.
        AdSdkManager.store?.track(AnalyticsEvent(name, "DATACOLLECTOR", level, params))
    }
}
