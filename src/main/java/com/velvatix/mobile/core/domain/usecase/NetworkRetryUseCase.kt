/*
 * Turns the observer's state flow into a retry signal. Repeated equal states are dropped first,
 * then debounce holds each remaining state for a delay chosen by its type.
 */
package com.velvatix.mobile.core.domain.usecase

import app.services.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import network.PlayerState2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkRetryUseCase @Inject constructor(
    private val networkObserver: EventFlowSource,
) {
    /**
     * Emits distinct states; [PlayerState2.OnlineState] passes at once, others are debounced.
     */
    fun observeRetryDelays(): Flow<PlayerState2> =
        networkObserver.stateFlow
            .distinctUntilChanged()
            .debounce { retryDelayFor(it) }

    private companion object {
        const val RETRY_DELAY_MILLIS = 3000L

        /**
         * Example: if an offline state is followed by OnlineState within 3000 ms, the offline
         * state is dropped and OnlineState is emitted at once.
         */
        fun retryDelayFor(playerState: PlayerState2): Long = when (playerState) {
            is PlayerState2.OnlineState -> 0L
            else -> RETRY_DELAY_MILLIS
        }
    }
}
