/*
 * Tracks one view under a root session, reusing its config and naming itself by the root plus
 * viewId. Expiry is checked lazily: every read of state, isActive or isExpired first lets the
 * ExpirationManager compare request timestamps with the current timeout and the 24-hour cap. That
 * check may switch the session to EXPIRED before the value is returned.
 */
package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

open class VideoSession(
    val viewId: Long,
    rootSession: Session
) : Session(rootSession.config, rootSession) {

    companion object {
        private const val DEFAULT_SESSION_TIMEOUT_MS = 2 * 60 * 1000L
        private const val DEFAULT_MAX_DURATION_SESSION_MS = 24 * 60 * 60 * 1000L
    }

    private val sessionTimeoutMs: Long
        get() {
            val sessionTimeoutSec = config.sessionTime
            // sessionTime is in seconds: 30 gives 30000 ms, while 0 or a negative value falls back
            // to 120000 ms.
            return if (sessionTimeoutSec > 0) sessionTimeoutSec * 1000L else DEFAULT_SESSION_TIMEOUT_MS
        }

    // Nullable because the super constructor may call the overrides before this is initialized
    private val expirationManager: ExpirationManager? = ExpirationManager(
        session = this,
        timeoutMs = sessionTimeoutMs,
        maxDurationMs = DEFAULT_MAX_DURATION_SESSION_MS
    )

    override val state: Session.State
        get() {
            // The timeout is recomputed on each read, so a config change to sessionTime takes
            // effect at the next check.
            expirationManager?.checkExpiration(sessionTimeoutMs)
            return currentState
        }

    override fun isActive(): Boolean {
        expirationManager?.checkExpiration(sessionTimeoutMs)
        return super.isActive()
    }

    override fun isExpired(): Boolean {
        expirationManager?.checkExpiration(sessionTimeoutMs)
        return super.isExpired()
    }

    override fun onRequestSent() {
        super.onRequestSent()
        expirationManager?.onRequestSent()
    }

    override val value: String get() = "${root}_$viewId"
}
