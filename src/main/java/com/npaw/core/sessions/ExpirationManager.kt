package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

class ExpirationManager(
    private val session: Session,
    private var timeoutMs: Long,
    private var maxDurationMs: Long
) {
    private var firstRequestTime: Long? = null
    private var lastRequestTime: Long? = null
    private var isExpired = false

    /**
     * Function to check expiration
     * It checks both if the last recorded request exceeds the timeout,
     * or the first recorded request exceeds the max session duration
     * @param timeout Timeout in ms to update the current timeout
     */
    @Synchronized
    fun checkExpiration(timeout: Long? = null) {
        timeout?.let { updatedTimeout->
            if (updatedTimeout != timeoutMs) this.timeoutMs = updatedTimeout
        }
        val now = System.currentTimeMillis()
        // Nothing expires before the first request, because both times are null. For example, with
        // timeoutMs 120000, a last request at t expires at t + 120001.
        if (lastRequestTime?.let { (now - it) > timeoutMs } == true || firstRequestTime?.let { (now - it) > maxDurationMs } == true) {
            // Expiry is sticky: nothing resets this flag.
            isExpired = true
            session.updateState(Session.State.EXPIRED)
        }
    }

    /**
     * Returns whether a session is expired or not
     */
    fun isExpired(): Boolean {
        checkExpiration()
        return isExpired
    }

    /**
     * Function called when a request has been sent
     */
    fun onRequestSent() {
        val now = System.currentTimeMillis()
        // Set only once, so max duration counts from the first request, not from construction.
        if(firstRequestTime == null) firstRequestTime = now
        synchronized(this) {
            lastRequestTime = now
        }
    }
}
