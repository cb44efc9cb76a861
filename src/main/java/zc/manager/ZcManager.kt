/*
 * Holds the process-wide remote configuration, its listeners and a reload counter, and turns raw
 * JSON into a typed, bounded configuration. parseConfig decodes with Moshi, clamps sample counts
 * and swaps each registered module's raw map for its typed config. Loading, fetching, cache
 * clearing and listener delivery go through imported lambdas, which are either awaited in
 * withContext or launched on fresh Default coroutines. Load outcomes become analytics events when
 * an SDK store exists.
 */
package zc.manager

import androidx.annotation.VisibleForTesting
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.core.config.clearCacheLambda
import com.obleno.core.config.configFetchLambda
import com.obleno.core.config.loadConfigLambda
import com.obleno.core.config.notifyListenerLambda
import com.obleno.core.config.saveConfigLambda
import com.obleno.core.topics.models.TopicsCacheTypeJsonAdapter
import com.obleno.core.zc.internal.AnalyticsLevelMoshiAdapter
import com.obleno.core.zc.model.ZCConfig
import com.obleno.core.zc.model.ZCConfigGeneral
import com.obleno.core.zc.model.ZCConfigLocation
import com.obleno.core.zc.model.ZCConfigMotionActivity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ad.module.Enableable
import ad.module.ModuleLifecycleManager
import ad.sdk.AdSdkManager
import app.logging.Logger2
import app.core.URLDataTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ZcManager {
    const val ZC_FILE_NAME = "zc.json"
    const val ZC_CONFIG_KEY = "zcConfig"
    const val DEFAULT_COUNT = 0
    /**
     * Ceiling for location samples in parseConfig; motion-activity samples use a literal 100
     * instead.
     */
    const val MAX_LOCATION_SAMPLES = 20

    var installationId: String? = null
        internal set

    @get:Synchronized
    var currentConfig: ZCConfig = ZCConfig()
        internal set

    /**
     * Moshi tries adapters in the order they were added, so the custom ones take precedence over
     * the reflective Kotlin factory.
     */
    private val moshi = Moshi.Builder().add(AnalyticsLevelMoshiAdapter())
        .add(TopicsCacheTypeJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
    private val listeners = ArrayList<ZCEventListener>()
    internal var loadCallback: URLDataTask? = null

    /**
     * Passed as the event argument when a newly added listener asks to be notified.
     */
    internal val reloadCount = AtomicInteger(DEFAULT_COUNT)

    /**
     * Returns the manager to its initial in-memory state; reloadCount and the cache are left
     * untouched, and resetAndRefresh adds the cache clearing.
     */
    fun reset() {
        loadCallback?.cancel()
        loadCallback = null
        synchronized(listeners) {
            listeners.clear()
        }
        installationId = null
        currentConfig = ZCConfig()
    }

    @VisibleForTesting
    internal fun resetAndRefresh() {
        reset()

        // Clearing is launched without waiting, so resetAndRefresh returns before the cache is
        // empty.
        CoroutineScope(Dispatchers.Default).launch { clearCacheLambda() }
    }

    internal suspend fun refreshConfig(context: CoroutineContext = Dispatchers.IO): ZCConfig? = withContext(context) { loadConfigLambda() }

    /**
     *  Adds a listener to the ZCEventListeners list and optionally fires listener if notify caught up is true.
     *  @param listener object implementing the ZCEventListener
     *  @param notifyCurrent if set to true, attempts to load fire listener immediately.
     */
    fun addListener(listener: ZCEventListener, notifyCurrent: Boolean = false): Boolean {
        synchronized(listeners) {
            // A listener that is already present is neither added again nor notified, and the call
            // returns false.
            if (!listeners.contains(listener)) {
                listeners.add(listener)

                if (notifyCurrent) {
                    // Both values are read under the lock, so the coroutine delivers the state
                    // seen at registration even if either value changes before it runs.
                    val currentCount = reloadCount.get()
                    val berthaConfig = currentConfig

                    // Delivery happens on its own coroutine, so addListener returns without
                    // waiting for the listener.
                    CoroutineScope(Dispatchers.Default).launch { notifyListenerLambda(currentCount, listener, berthaConfig) }
                }

                return true
            }

            return false
        }
    }

    /**
     *  Removes a listener from the ZCEventListeners list
     *  @return if the listener was removed sucessfully, true is returned.
     */
    fun removeListener(listener: ZCEventListener): Boolean {
        synchronized(listeners) {
            return listeners.remove(listener)
        }
    }

    /**
     *  Notifies all the listeners.
     *  @param event value passed to each listener along with the config
     *  @param berthaConfig the config delivered to the listeners
     */
    internal fun notifyListeners(event: Int, berthaConfig: ZCConfig) {
        Logger2.log(LogType.d, "ZcConfig", berthaConfig.toString())

        synchronized(listeners) {
            // Only the launches run under the lock; callbacks execute later on Default threads,
            // and no order between listeners is guaranteed.
            for (listener in listeners) {
                CoroutineScope(Dispatchers.Default).launch { notifyListenerLambda(event, listener, berthaConfig) }
            }
        }
    }

    @VisibleForTesting
    suspend fun loadConfig(context: CoroutineContext = Dispatchers.IO): ZCConfig? = withContext(context) { loadConfigLambda() }

    private suspend fun fetchConfig(zcConfig: String, context: CoroutineContext) =
        withContext(context) { saveConfigLambda(zcConfig) }

    /**
     * The context only hosts the call; configFetchLambda is always handed Dispatchers.IO, and its
     * Boolean becomes the result.
     */
    suspend fun refreshInstallation(
        installationId: String?,
        context: CoroutineContext = Dispatchers.IO
    ): Boolean = withContext(context) { configFetchLambda(installationId, Dispatchers.IO) }

    @VisibleForTesting
    fun getDefaultModuleConfigs(): Map<String, Any> {
        val defaults = LinkedHashMap<String, Any>()
        for (module in ModuleLifecycleManager.modulesMap.values) {
            defaults[module.name] = module.default
        }
        return defaults.toMap()
    }

    /**
     *  Returns a copy of the config where every registered module without an entry gets its default config.
     */
    @VisibleForTesting
    fun addDefaultModuleConfigs(config: ZCConfig): ZCConfig {
        val modules = LinkedHashMap<String, Any>()
        for (module in ModuleLifecycleManager.modulesMap.values) {
            // A present entry is kept; names matching no registered module are dropped, e.g. {a:
            // X, z: Y} with modules a and b gives {a: X, b: b's default}.
            modules[module.name] = config.modules[module.name] ?: module.default
        }
        return ZCConfig(config.general, modules, config.analytics, config.podcast, config.settings)
    }

    /**
     *  Converts the raw module entries of the config into the typed configs of the registered modules.
     */
    @Suppress("UNCHECKED_CAST")
    private fun convertModuleConfigs(config: ZCConfig): Map<String, Any> {
        val converted = LinkedHashMap<String, Any>()
        for (module in ModuleLifecycleManager.modulesMap.values) {
            // Entries that are missing or are not maps are skipped rather than defaulted.
            val moduleMap = config.modules[module.name] as? Map<String, Any>
            if (moduleMap != null) {
                // The raw map is serialized back to JSON and reparsed with the adapter for the
                // module's declared type, turning generic values into that class.
                val json = moshi.adapter<Map<String, Any>>(
                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                ).toJson(moduleMap)
                // A result that is not Enableable throws ClassCastException, which parseConfig
                // catches and turns into a null result; a null decode is simply skipped.
                val moduleConfig = moshi.adapter(module.type.java).fromJson(json) as Enableable?
                if (moduleConfig != null) {
                    converted[module.name] = moduleConfig
                }
            }
        }
        return converted.toMap()
    }

    @VisibleForTesting
    internal fun parseConfig(jsonString: String): ZCConfig? {
        try {
            // Malformed JSON throws and is caught below; the literal JSON null decodes to null,
            // skips the let block and also ends in null.
            val berthaConfig = moshi.adapter(ZCConfig::class.java).fromJson(jsonString)

            berthaConfig?.let { cfg ->
                var locationSetupSamples = minOf(cfg.general.location.samples, MAX_LOCATION_SAMPLES)
                locationSetupSamples = maxOf(locationSetupSamples, 0)

                // The same clamp with 100 as the ceiling: 250 becomes 100.
                var motionActivitySamples = minOf(cfg.general.motionActivity.samples, 100)
                motionActivitySamples = maxOf(motionActivitySamples, 0)

                if (cfg.modules.containsKey("mercuryAnalytics") && !ModuleLifecycleManager.modulesMap.containsKey("mercuryAnalytics")) {
                    Logger2.warnMissingMercury()
                }

                return ZCConfig(
                    general = ZCConfigGeneral(
                        location = ZCConfigLocation(
                            cfg.general.location.enabled,
                            locationSetupSamples
                        ),
                        motionActivity = ZCConfigMotionActivity(motionActivitySamples),
                        threshold = cfg.general.threshold,
                        name = cfg.general.name,
                        rad = cfg.general.rad
                    ),
                    modules = convertModuleConfigs(cfg),
                    analytics = cfg.analytics,
                    podcast = cfg.podcast,
                    settings = cfg.settings
                )
            }
        } catch (e: Exception) {
            // Failures are printed to standard output rather than the SDK logger, and the method
            // falls through to null.
            println("error parsing ZC $e")
        }

        return null
    }

    @VisibleForTesting
    fun resetForTesting() {
        installationId = null
        listeners.clear()
        loadCallback = null
        reloadCount.set(0)
    }

    /**
     * Nothing is tracked without a store; installationId is added only when non-null, and the
     * error goes in as its raw value's string.
     */
    internal fun logLoadError(fromCache: Boolean, installationId: String?, code: SDKError.SDKErrorCode) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "zc-load-error",
                eventClass = "ZC",
                level = AnalyticsCollector.Level.ERROR,
                params = buildMap<String, Any> {
                    put("fromCache", fromCache)
                    put("error", code.rawValue.toString())
                    installationId?.let { put("installationId", it) }
                }
            )
        )
    }

    internal fun logLoadSuccess(fromCache: Boolean, installationId: String?) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "zc-load-ok",
                eventClass = "ZC",
                level = AnalyticsCollector.Level.INFO,
                params = buildMap<String, Any> {
                    put("fromCache", fromCache)
                    installationId?.let { put("installationId", it) }
                }
            )
        )
    }
}
