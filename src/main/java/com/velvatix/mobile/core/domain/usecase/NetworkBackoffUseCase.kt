package com.velvatix.mobile.core.domain.usecase

import app.services.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import network.PlayerState2
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Debounces observed states by a delay that depends on the state.
 */
@Singleton
class NetworkBackoffUseCase @Inject constructor(
    private val networkObserver: EventFlowSource,
) {

    /**
     * Emits observed states; ready and error states pass at once, others are debounced.
     */
    fun observeBackoffDelays(): Flow<PlayerState2> =
        networkObserver.eventFlow.debounce { intervalFor(it) }

    private companion object {

        /**
         * Debounce window for states other than ready and error.
         */
        const val BASE_BACKOFF_MILLIS = 1000L

        /**
         * With a zero timeout the state is emitted at once. Any other state is dropped if a newer
         * one arrives within one second.
         */
        fun intervalFor(playerState: PlayerState2): Long = when (playerState) {
            is PlayerState2.ReadyState, is PlayerState2.ErrorState -> 0L
            else -> BASE_BACKOFF_MILLIS
        }
    }
}
