/*
 * Wraps the Android Log calls so that a message is written only when the app's ApplicationInfo has
 * FLAG_DEBUGGABLE set; otherwise every method skips logging and returns 0. The flag is read once,
 * when the object initializes, from UserAgent.appContext, so a context that is still null then
 * leaves logging off for the whole process.
 */
package app.logging

import android.content.pm.ApplicationInfo
import android.util.Log
import resources.UserAgent

object DebugLog {

    private val debuggable = DebugLog.isDebuggable()

    fun debug(tag: String, msg: String): Int {
        if (debuggable) {
            return Log.d(tag, msg)
        }
        return 0
    }

    fun error(tag: String, msg: String): Int {
        if (DebugLog.debuggable) {
            return Log.e(tag, msg)
        }
        return 0
    }

    fun errorWithException(tag: String, msg: String, ex: Exception): Int {
        if (DebugLog.debuggable) {
            return Log.e(tag, msg, ex)
        }
        return 0
    }

    fun info(tag: String, msg: String): Int {
        if (DebugLog.debuggable) {
            return Log.i(tag, msg)
        }
        return 0
    }

    fun isDebuggable(): Boolean {
        val context = UserAgent.appContext
        // A null context, applicationInfo or flags falls back to 0 and so yields false.
        return (context?.applicationInfo?.flags?.let { it and ApplicationInfo.FLAG_DEBUGGABLE } ?: 0) != 0
    }

    fun verbose(tag: String, msg: String): Int {
        if (DebugLog.debuggable) {
            return Log.v(tag, msg)
        }
        return 0
    }

    fun warning(tag: String, msg: String): Int {
        if (DebugLog.debuggable) {
            return Log.w(tag, msg)
        }
        return 0
    }
}
