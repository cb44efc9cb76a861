/*
 * Gives each debug filter a display label and a predicate over Timed actions. DebugViewModel ORs
 * together the predicates of the active filters.
 */
package com.welredor.android.debug

enum class Filter(val text: String) {
    ALL("All"),
    EVENTS("Events"),
    IDENTITY("Identities"),
    TARGETING("Impressions"),
    COHORTS("Cohorts"),
    ;

    /**
     * The getter builds a new lambda on each access.
     */
    val instanceFilter: (Timed) -> Boolean
        get() =
            when (this) {
                // ALL accepts every action, so while it is active nothing is hidden.
                ALL -> { _ -> true }
                EVENTS -> { action: Timed -> action is EventTracked || action is EventPublished }
                IDENTITY -> { action: Timed -> action is Identification || action is IdentityPublished }
                TARGETING -> { action: Timed -> action is AdRequest }
                COHORTS -> { action: Timed -> action is CohortUpdate }
            }
}
