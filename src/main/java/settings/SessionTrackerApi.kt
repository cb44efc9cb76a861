/*
 * A single boolean query that callers ask instead of tracking car mode themselves.
 */
package settings

/**
 * Whether the app is being used in a car (Android Auto), sent with every analytics event.
 */
interface SessionTrackerApi {
    fun isCarModeActive(): Boolean
}
