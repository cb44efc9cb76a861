// Stand-in for the NPAW SDK's BackgroundDetectionListener (not the real SDK).
package com.npaw.core.listeners.background

interface BackgroundDetectionListener {
    fun onEnterBackground()

    fun onEnterForeground()
}
