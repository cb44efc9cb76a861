/*
 * Provides the Mercury analytics plugin config component, with its behaviour coming from a
 * delegate that is loaded by reflection on first use. Every member goes through getDelegate. When
 * loading fails, the members fall back to an empty name, a new ConfigMercuryAnalyticsPlugin, or no
 * action.
 */
package app.analytics.plugin

import ad.module.AdComponent
import androidx.annotation.VisibleForTesting
import com.obleno.core.mercury.config.ConfigMercuryAnalyticsPlugin
import kotlin.reflect.KClass

/**
 * Mercury analytics plugin component, resolving to the Mercury delegate loaded by reflection.
 */
internal object MercuryAnalyticsPluginProvider : AdComponent<ConfigMercuryAnalyticsPlugin> {

    private val pluginKClass: KClass<ConfigMercuryAnalyticsPlugin> = ConfigMercuryAnalyticsPlugin::class

    /**
     * The lookup runs once, on the first getDelegate call, and a null result is cached too, so a
     * failed load is never retried.
     */
    private val delegateLazy = lazy {
        loadPluginInstance()
    }

    fun getDelegate() =
        delegateLazy.value


    fun isDelegateAvailable() = getDelegate() != null

    override val type get() = pluginKClass

    override val name get() = getDelegate()?.name ?: ""

    override val default: ConfigMercuryAnalyticsPlugin
        get() {
            val defaultValue = getDelegate()?.default
            return defaultValue ?: ConfigMercuryAnalyticsPlugin()
        }

    override fun sanitizeConfig(config: Any): ConfigMercuryAnalyticsPlugin {
        val createValue = getDelegate()?.sanitizeConfig(config)
        return createValue ?: ConfigMercuryAnalyticsPlugin()
    }

    override fun initialize(
        plugin: ConfigMercuryAnalyticsPlugin?,
        callback: (() -> Unit)?
    ) {
        getDelegate()?.initialize(plugin, callback)
    }

    override fun release() {
        getDelegate()?.release()
    }

    @VisibleForTesting
    @JvmStatic
    fun resetForTest() {
        // no-op
    }

    /**
     * Reads the static INSTANCE field of the named class. Any exception, such as a missing class
     * or field, yields null, and a value of another type becomes null through the safe cast.
     */
    private fun loadPluginInstance(): AdComponent<ConfigMercuryAnalyticsPlugin>? = try {
        @Suppress("UNCHECKED_CAST")
        Class.forName("com.obleno.mercury.plugin.MercuryAnalyticsPlugin")
            .getField("INSTANCE")
            .get(null) as? AdComponent<ConfigMercuryAnalyticsPlugin>
    } catch (e: Exception) {
        null
    }
}
