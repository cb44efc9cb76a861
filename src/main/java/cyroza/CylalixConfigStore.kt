/*
 * Implements the "cylalix" AdComponent. initialize stores the given config, or an enabled default
 * when it is null, and then runs the completion callback at once. release clears the config.
 * sanitizeConfig replaces any value that is not a ConfigCylalix with the enabled default.
 */
package cyroza

import ad.module.AdComponent
import ad.module.Enableable
import kotlin.reflect.KClass

/** The "cylalix" (ad verification measurement) module's config in the ZC file. */
data class ConfigCylalix(override val enabled: Boolean = true) : Enableable

/**
 * The ad verification measurement module: holds the config the ZC file gives it; while it is
 * enabled the SDK announces its measurement frameworks and partner in its ad requests.
 */
object CylalixConfigStore : AdComponent<ConfigCylalix> {
    /**
     * Returns the object itself, so Java callers can reach it statically.
     */
    @JvmStatic
    val instance: CylalixConfigStore
        get() = this

    /**
     * Null before initialize and after release. Callers must handle that case.
     */
    var config: ConfigCylalix? = null
        private set

    override val type: KClass<ConfigCylalix> = ConfigCylalix::class

    override val default: ConfigCylalix
        get() = ConfigCylalix()

    override val name: String = "cylalix"

    /**
     * Any value that is not a ConfigCylalix, such as a parsed map, gives the enabled default.
     */
    override fun sanitizeConfig(config: Any): ConfigCylalix = config as? ConfigCylalix ?: ConfigCylalix()

    override fun initialize(config: ConfigCylalix?, complete: (() -> Unit)?) {
        this.config = config ?: default
        // Runs synchronously after the config is stored, so the callback already sees the new
        // config.
        complete?.invoke()
    }

    override fun release() {
        config = null
    }
}
