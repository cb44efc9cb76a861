/*
 * Forwards LogSink calls to LogHub, mapping each ErrorLevel to the matching android.util.Log
 * priority. Every constructed adapter plants a new LogHub.TreeAdapter on the shared
 * LogHub.instance.
 */
package app.logging.config

import android.util.Log
import app.logging.api.LogSink
import com.velvatix.mobile.core.logging.model.ErrorLevel
import loghub.LogHub

class LogAdapter : LogSink {
    init {
        LogHub.instance.plant(LogHub.TreeAdapter())
    }

    override fun logMessage(level: ErrorLevel, tag: String, message: String?) {
        val buildLevel = when (level) {
            ErrorLevel.Debug -> Log.DEBUG
            ErrorLevel.Error -> Log.ERROR
            ErrorLevel.Warning -> Log.WARN
            ErrorLevel.Verbose -> Log.VERBOSE
        }
        // An empty tag logs through the untagged call, so no empty tag is attached.
        if (tag.isNotEmpty()) {
            LogHub.instance.tag(tag).log(buildLevel, message)
        } else {
            LogHub.instance.log(buildLevel, message)
        }
    }

    override fun logException(level: ErrorLevel, exception: Throwable) {
        val buildLevel = when (level) {
            ErrorLevel.Debug -> Log.DEBUG
            ErrorLevel.Error -> Log.ERROR
            ErrorLevel.Warning -> Log.WARN
            ErrorLevel.Verbose -> Log.VERBOSE
        }

        // Exceptions are always logged without a tag, unlike messages.
        LogHub.instance.log(buildLevel, exception)
    }
}
