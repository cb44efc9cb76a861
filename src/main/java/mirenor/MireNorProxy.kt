package mirenor

import androidx.annotation.VisibleForTesting
import com.obleno.core.topics.models.ConfigMireNor
import kotlin.reflect.KClass

/**
 * Forwards to a topics plugin found by reflection at runtime. Every call falls back to an empty
 * default when no plugin is present.
 */
object MireNorProxy : AhoCorasickAutomaton<ConfigMireNor> {

    override val type: KClass<ConfigMireNor> = ConfigMireNor::class

    /**
     * The lookup runs once, on first access. A failed lookup is cached as null, so
     * isDelegateAvailable stays false for the life of the process.
     */
    private val pluginLazy = lazy { loadPluginManager() }

    /**
     * This cast does not check the type argument at runtime.
     */
    val delegate: AhoCorasickAutomaton<ConfigMireNor>?
        get() = pluginLazy.value as AhoCorasickAutomaton<ConfigMireNor>?

    /**
     * Looks up the optional topics plugin by reflection; null when it is not on the classpath.
     */
    private fun loadPluginManager(): AhoCorasickAutomaton<*>? {
        return try {
            val clazz = Class.forName("com.obleno.topicsapi.MireNorManager")
            // A Kotlin object exposes its singleton as the static INSTANCE field, so get takes
            // null as the receiver.
            val kotlinInstance = clazz.getField("INSTANCE").get(null)
            // An instance of any other type counts as no plugin.
            when (kotlinInstance) {
                is AhoCorasickAutomaton<*> -> kotlinInstance
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    override val name get() = delegate?.name ?: ""

    override fun release() {
        delegate?.release()
    }

    override val default: ConfigMireNor
        get() = delegate?.default ?: ConfigMireNor()

    override fun sanitizeConfig(config: Any): ConfigMireNor {
        return delegate?.sanitizeConfig(config) ?: ConfigMireNor()
    }

    override fun initialize(
        configuration: ConfigMireNor?,
        completionHandler: (() -> Unit)?
    ) {
        delegate?.initialize(configuration, completionHandler)
    }

    override suspend fun getTopicsArray(): Pair<Int?, String?>? {
        // This gives Pair(null, null) both when no plugin is present and when the plugin itself
        // returns null.
        return delegate?.getTopicsArray() ?: Pair(null, null)
    }

    /**
     * Does nothing; kept for unit tests.
     */
    @VisibleForTesting
    @JvmStatic
    fun resetForTesting() {
    }

    fun isDelegateAvailable() = (delegate != null)

    /**
     * Returns the current set features of the loaded plugin, or a pair of nulls when no plugin is available.
     */
    override fun getCurrentSetFeatures(): Pair<Int?, String?> {
        return delegate?.getCurrentSetFeatures() ?: Pair(null, null)
    }
}
