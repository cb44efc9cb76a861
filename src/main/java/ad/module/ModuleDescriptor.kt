/*
 * Ties a module config type to its fallback value and the name it is looked up by.
 */
package ad.module

import kotlin.reflect.KClass

/** What names an SDK sub-module: its config class, its default config and its name in the ZC file. */
interface ModuleDescriptor<T : Enableable> {
    val type: KClass<T>
    val default: T
    val name: String
}
