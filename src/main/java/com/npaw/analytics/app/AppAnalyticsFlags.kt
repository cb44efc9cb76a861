package com.npaw.analytics.app

import com.npaw.analytics.session.Session

/**
 * An expired session counts as not started even if it was started.
 */
internal open class AppAnalyticsFlags(private val session: Session) {

  /**
   * Verifies that the current session is started and not expired.
   * @return true if the session is started and not expired, false otherwise.
   */
  fun isStarted() = session.isStarted() && !session.isExpired()
}
