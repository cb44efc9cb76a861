/*
 * Lets a module's config say whether that module is switched on.
 */
package ad.module

/**
 * Configuration that can be switched on or off.
 */
interface Enableable {

    val enabled: Boolean
}
