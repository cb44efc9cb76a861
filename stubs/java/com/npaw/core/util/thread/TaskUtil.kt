// Stand-in for the NPAW SDK's TaskUtil (not the real SDK).
package com.npaw.core.util.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object TaskUtil {
    /** Runs the block on the handler's thread and waits (up to a second) for its result; inline without one. */
    @JvmStatic
    fun <T> runSyncIn(handler: Handler?, block: () -> T?): T? {
        if (handler == null || handler.looper == Looper.myLooper()) return block()
        var result: T? = null
        val done = CountDownLatch(1)
        handler.post {
            result = block()
            done.countDown()
        }
        done.await(1, TimeUnit.SECONDS)
        return result
    }
}
