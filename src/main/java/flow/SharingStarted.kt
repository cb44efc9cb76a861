/*
 * Exposes ConfigFlows.sharedFlow in two call styles, as a property and as a function, and both
 * read it on every access.
 */
package flow

import flow.config.ConfigFlows
import kotlinx.coroutines.flow.SharingStarted

/**
 * The view models' sharing policy, read as a value or called: upstream stays active for five seconds after the
 * last subscriber leaves (ConfigFlows).
 */
val defaultSharingStarted: SharingStarted
    get() = ConfigFlows.sharedFlow

fun defaultSharingStarted(): SharingStarted = ConfigFlows.sharedFlow
