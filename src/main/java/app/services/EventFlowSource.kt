/*
 * Consumers collect player updates from whichever of the two flows they need.
 */
package app.services

import kotlinx.coroutines.flow.Flow
import network.PlayerState2

/**
 * Two separate PlayerState streams, one from eventFlow and one from stateFlow.
 */
interface EventFlowSource {
    val eventFlow: Flow<PlayerState2>

    val stateFlow: Flow<PlayerState2>
}
