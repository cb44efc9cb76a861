// Stand-in for the NPAW SDK's shared Log (not the real SDK): named loggers over the platform log.
package com.npaw.shared.extensions

object Log {
    class Logger(private val tag: String) {
        fun verbose(message: String) { android.util.Log.v(tag, message) }
        fun debug(message: String) { android.util.Log.d(tag, message) }
        fun info(message: String) { android.util.Log.i(tag, message) }
        fun warn(message: String) { android.util.Log.w(tag, message) }
        fun error(message: String) { android.util.Log.e(tag, message) }
    }

    val core = Logger("NpawCore")
    val analyticsLogger = Logger("NpawAnalytics")
    val balancerLogger = Logger("NpawBalancer")
}
