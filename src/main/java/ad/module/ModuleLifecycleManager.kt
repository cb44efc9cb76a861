/*
 * Keeps a process-wide registry of modules keyed by name and drives their lifecycle: registration,
 * initialization driven by configuration, reset, and release.
 */
package ad.module

import java.util.concurrent.ConcurrentHashMap

object ModuleLifecycleManager {
    val modulesMap: ConcurrentHashMap<String, AdComponent<Enableable>> = ConcurrentHashMap()
    fun registerModule(module: AdComponent<*>): Boolean {
        // A taken name returns false and leaves the existing module in place.
        return if (modulesMap[module.name] != null) false else {
            modulesMap[module.name] = module as AdComponent<Enableable>
            true
        }
    }

    fun configureModules(getModuleLifecycleConfig: (AdComponent<*>) -> Enableable?) {
        modulesMap.values.forEach {
            // The callback picks each module's config. A null or disabled config leaves that
            // module uninitialized.
            getModuleLifecycleConfig(it)?.run {
                if (enabled) {
                    it.initialize(this, null)
                }
            }
        }
    }

    fun unregisterModule(module: AdComponent<*>): Boolean {
        // Removes whatever module holds this name, even if it is a different instance.
        return modulesMap.remove(module.name) != null
    }

    fun destroyAll() {
        // Releases every module before emptying the registry, whereas disposeAll only resets the
        // modules and keeps them registered.
        modulesMap.values.forEach { it.release() }
        modulesMap.clear()
    }

    fun disposeAll() {
        modulesMap.values.forEach { it.reset() }
    }
}
