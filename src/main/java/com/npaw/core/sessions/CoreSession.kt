/*
 * Holds the core session whose settings come from a fast-data service, starting from the service's
 * default config and moving from INIT to READY once a response with a non-empty token arrives.
 * Construction calls init(), which launches one background config request on the IO dispatcher.
 * Retries happen through later init() calls and are rate-limited by retryInterval.
 */
package com.npaw.core.sessions

import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.shared.core.sessions.Session
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoreSession(
    private val fastDataService: FastDataService,
    private val retryInterval: Long = 1000
) : Session(fastDataService.getDefaultFastDataConfig(), rootSession = null) {

    /**
     * Set while a request coroutine runs and cleared on completion, whether it succeeds, fails or
     * is cancelled, so overlapping calls launch at most one request.
     */
    private val isRequestingConfig = AtomicBoolean(false)
    private var lastRequestTime = 0L

    init {
        init()
    }

    private fun requestConfig() {
        val currentTime = System.currentTimeMillis()

        // With retryInterval 1000, a call 400 ms after the last launch does nothing. compareAndSet
        // comes last so the flag is claimed only when both other checks pass.
        if (currentState == State.INIT &&
            currentTime - lastRequestTime >= retryInterval &&
            isRequestingConfig.compareAndSet(false, true) // True if currentValue equals expectedValue
        ) {
            lastRequestTime = currentTime

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = fastDataService.requestConfig()
                    // A null or empty token, or a thrown exception, keeps the session in INIT so a
                    // later init() can retry.
                    if (response.token.isNullOrEmpty()) updateState(State.INIT)
                    else {
                        config = response
                        if (state == State.INIT) updateState(State.READY)
                    }
                } catch (e: Exception) {
                    updateState(State.INIT)
                }
            }.invokeOnCompletion {
                isRequestingConfig.set(false)
            }
        }
    }

    override fun init() {
        requestConfig()
    }
}
