/*
 * emit does not suspend, so a screen can call it from a plain listener while the handler collects
 * events.
 */
package com.velvatix.mobile.feature.navigation

import kotlinx.coroutines.flow.Flow

/** Carries navigation events from the screens to the activity's NavigationEventHandler. */
interface NavigationEventBus {
    val events: Flow<NavigationEvent>

    fun emit(navigationEvent: NavigationEvent)
}
