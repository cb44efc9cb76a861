package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

/**
 * Request for a service with its params and session, plus success and failure callbacks.
 */
data class SessionRequest(
    val service: String,
    val params: Map<String, String>,
    val session: Session,
    val onSuccessCallback: () -> Unit = {},
    val onFailCallback: () -> Unit = {},
)
