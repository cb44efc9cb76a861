/*
 * Holds a debug panel's state: a list of filter toggles and the timed actions from the provider
 * that pass them. uiState combines the filter flow with the provider's observeTimed stream and
 * recomputes the visible list whenever either emits. It starts eagerly on a main-thread scope, so
 * it has a value before anyone collects it. Filter clicks rebuild the toggle list and then
 * normalize ALL. Vertical drags past a threshold set shown and call the show or hide callback,
 * which callers assign.
 */
package com.welredor.android.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class DebugViewModel(debugActionProvider: TimedItemSource) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val filterState: MutableStateFlow<List<Pair<Filter, Boolean>>> =
        MutableStateFlow(defaultState().filters)

    /**
     * combine emits only after both flows have emitted once; until then the value is
     * defaultState() with an empty action list.
     */
    val uiState: StateFlow<DebugUiState> =
        combine(filterState, debugActionProvider.observeTimed()) { filters, actions ->
            filterActions(actions, filters)
                .let { DebugUiState(filters, it) }
        }.stateIn(scope, SharingStarted.Eagerly, defaultState())

    /**
     * Both callbacks do nothing until the owner assigns them.
     */
    var onShowGesture: () -> Unit = {}
    var onHideGesture: () -> Unit = {}

    var shown = false
        private set

    fun selectFilter(clickedFilter: Filter) {
        // Clicking ALL always resets to only ALL active, even if ALL was already on.
        val newFilters = if (clickedFilter == Filter.ALL) {
            listOf(
                Filter.ALL to true,
                Filter.EVENTS to false,
                Filter.IDENTITY to false,
                Filter.TARGETING to false,
                Filter.COHORTS to false,
            )
        } else {
            // Reads toggles from uiState rather than filterState; before the first combine
            // emission, both hold the same default list.
            uiState.value.filters
                .map { (filter, status) ->
                    if (filter == clickedFilter) {
                        // Example: from the default, clicking EVENTS gives ALL true and EVENTS
                        // true, and normalizing turns ALL off. Clicking EVENTS again leaves
                        // nothing else active, so ALL turns back on.
                        invertFilter(filter to status)
                    } else {
                        filter to status
                    }
                }
        }.let(::normalizeFilters)
        filterState.value = newFilters
    }

    fun onVerticalDrag(offset: Float) {
        when {
            // A positive offset beyond 5000 hides, a negative one beyond -5000 shows, and anything
            // between does nothing.
            offset > 5000f -> hide()
            offset < -5000f -> show()
            else -> {}
        }
    }

    fun hide() {
        shown = false
        onHideGesture.invoke()
    }

    fun close() {
        shown = false
        onHideGesture.invoke()
    }

    fun show() {
        shown = true
        onShowGesture.invoke()
    }

    private fun invertFilter(filter: Pair<Filter, Boolean>): Pair<Filter, Boolean> = filter.first to !filter.second

    /**
     * Starts from a predicate that rejects everything; each active filter ORs its test on top, and
     * inactive ones pass the previous predicate through. After normalizing, at least one filter is
     * active, since ALL turns on whenever nothing else is.
     */
    private fun createInstanceFilter(filters: List<Pair<Filter, Boolean>>): (Timed) -> Boolean =
        filters.fold<Pair<Filter, Boolean>, (Timed) -> Boolean>({ false }) { test, filter ->
            if (filter.second) {
                { test(it) || filter.first.instanceFilter.invoke(it) }
            } else {
                test
            }
        }

    private fun filterActions(
        actions: List<Timed>,
        filters: List<Pair<Filter, Boolean>>,
    ) = actions.filter(createInstanceFilter(filters))

    // ALL is active only while no other filter is active.
    private fun normalizeFilters(filters: List<Pair<Filter, Boolean>>) = filters.map { (filter, active) ->
        if (filter == Filter.ALL) {
            // The inner destructured names shadow the outer filter and active.
            filter to filters
                .none { (filter, active) -> filter != Filter.ALL && active }
        } else {
            filter to active
        }
    }

    private fun defaultState() = DebugUiState(
        listOf(
            Filter.ALL to true,
            Filter.EVENTS to false,
            Filter.IDENTITY to false,
            Filter.TARGETING to false,
            Filter.COHORTS to false,
        ),
        emptyList(),
    )

}
