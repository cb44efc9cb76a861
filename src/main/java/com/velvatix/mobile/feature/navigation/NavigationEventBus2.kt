/*
 * Passes navigation events from emit callers to collectors of events through one conflated
 * channel, so only the newest unread event is kept while nobody collects.
 */
package com.velvatix.mobile.feature.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NavigationEventBus2 @Inject constructor() : NavigationEventBus {

    /**
     * Because receiveAsFlow reads from this single channel, each event goes to just one collector,
     * even if several collect events.
     */
    private val eventChannel = Channel<NavigationEvent>(Channel.CONFLATED)

    override val events: Flow<NavigationEvent> =
        eventChannel.receiveAsFlow()

    override fun emit(event: NavigationEvent) {
        eventChannel.trySend(event)
    }
}
