// Stand-in for the NPAW SDK's Timer (not the real SDK): calls its listener every period while started.
package com.npaw.core.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class Timer(private val listener: TimerEventListener, private val periodMs: Long) {
    fun interface TimerEventListener {
        fun onTimerEvent(deltaTime: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var lastTick = 0L
    var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!isRunning) return
            val now = SystemClock.elapsedRealtime()
            listener.onTimerEvent(now - lastTick)
            lastTick = now
            if (isRunning) handler.postDelayed(this, periodMs)
        }
    }

    fun start() {
        if (isRunning) return
        isRunning = true
        lastTick = SystemClock.elapsedRealtime()
        handler.postDelayed(tick, periodMs)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(tick)
    }

    fun destroy() = stop()
}
