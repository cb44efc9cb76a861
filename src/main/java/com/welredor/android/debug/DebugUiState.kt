/*
 * Holds the debug screen's filters, each paired with a Boolean flag, and the Timed entries to
 * show.
 */
package com.welredor.android.debug

import kotlin.Pair

data class DebugUiState(
    val filters: List<Pair<out Filter, Boolean>>,
    val debugActions: List<Timed>
)
