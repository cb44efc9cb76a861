// Stand-in for the NPAW SDK's OnSessionExpiredListener (not the real SDK).
package com.npaw.analytics.session

interface OnSessionExpiredListener {
    fun onSessionExpired()
}
