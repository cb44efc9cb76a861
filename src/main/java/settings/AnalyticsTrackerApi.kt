/*
 * A single boolean query that callers ask without knowing how it is detected.
 */
package settings

/**
 * Accessibility state sent with every analytics event.
 */
interface AnalyticsTrackerApi {
    fun isScreenReaderActive(): Boolean
}
