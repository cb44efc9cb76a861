/*
 * Replaces the holder's current session with a new activity poller outside an ad break, built from
 * the holder's polling config and base URL, then updates the active sessions.
 */
package com.obleno.datacollector.payload

import app.datacollector.ActivityPoller
import app.datacollector.DataCollectionManager

class SessionUpdater(private val holder: DataCollectionManager) : Function2<String?, Boolean, Unit> {
    override fun invoke(name: String?, active: Boolean) {
        holder.currentSession = ActivityPoller(null, name, active, AdPlacement.OUTSIDE_AD_BREAK, holder.configPolling, holder.baseURL, SessionStateGetterAlt(holder))
        DataCollectionManager.updateSessionsActive(holder)
    }
}
