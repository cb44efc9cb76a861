/*
 * Sends messages of any priority to Timber, pretty-printing Gson JsonObjects and rendering
 * throwables as stack-trace text. logLong splits text into one Timber call per line: the untagged
 * variant always passes lines on under TAG, while the tagged variant does so only when ENABLED is
 * true. Throwable.asString walks frames, suppressed and cause chains recursively into one
 * StringBuilder.
 */
package com.wd.mobile.core.ext

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import timber.log.Timber

private const val TAG = "WDAndroid"

/**
 * Pretty printing spreads JSON over many lines, which is why the JsonObject overloads go through
 * logLong.
 */
private val GSON = GsonBuilder().setPrettyPrinting().create()


/**
 * skipRecords drops leading frames of this throwable only; with five frames and skipRecords = 2,
 * frames 2 to 4 are printed.
 */
fun Throwable.asString(skipRecords: Int = 0): String {
    val builder = StringBuilder()
    asString(builder, false, 0, skipRecords)
    return builder.toString()
}

private fun Throwable.getDescription(): String {
    return "${this::class.java.canonicalName}: $message"
}

fun log(priority: Int, msg: JsonObject) {
    logLong(priority, GSON.toJson(msg))
}

/**
 * A JsonObject here is pretty-printed but still sent as a single Timber call, not split per line.
 */
fun log(priority: Int, msg: Any, tag: String = TAG) {
    val str = if (msg is JsonObject) {
        GSON.toJson(msg)
    } else {
        msg.toString()
    }
    Timber.tag(tag).log(priority, str)
}

fun logDebug(
    msg: Any,
) {
    log(priority = Log.DEBUG, msg = msg)
}

fun logWarning(msg: String) {
    log(priority = Log.WARN, msg = msg)
}

fun logError(msg: Any) {
    log(priority = Log.ERROR, msg = msg)
}

fun log(priority: Int, ex: Throwable) {
    logLong(priority, ex.asString())
}

fun logLong(priority: Int, msg: String) {
    // Each line resolves to log(priority, msg: Any), so it goes out under TAG regardless of
    // ENABLED.
    msg.lineSequence().forEach { log(priority, it) }
}

fun Throwable.asString(builder: StringBuilder, skipDescription: Boolean, padding: Int, skipRecords: Int = 0) {
    val paddingStr = "\t".repeat(padding)
    if (!skipDescription) {
        builder.append("${paddingStr}Exception ${getDescription()}")
        builder.appendLine()
    }
    stackTrace
        .withIndex()
        .filter { (index, _)-> index >= skipRecords }
        .forEach {
        builder.append("$paddingStr\tat ${it.value}")
        builder.appendLine()
    }
    // Suppressed exceptions are indented one level deeper and skip their description, since it was
    // just written.
    suppressed.forEach { exc ->
        builder.append("${paddingStr}Suppressed: ${exc.getDescription()}")
        builder.appendLine()
        exc.asString(builder, skipDescription = true, padding = padding + 1)
    }

    // The cause keeps the same padding and restarts at frame 0, because the recursive call uses
    // the default skipRecords.
    cause?.let { cause ->
        builder.append("${paddingStr}Caused by: ${cause.getDescription()}")
        builder.appendLine()
        cause.asString(builder, skipDescription = true, padding = padding)
    }
}

// Gates the tagged multi-line logging below.
val ENABLED: Boolean = false

fun logDebug(tag: String, msg: Any) {
    log(priority = Log.DEBUG, msg = msg, tag = tag)
}


fun logLong(priority: Int, tag: String, msg: String) {
    if (ENABLED) {
        msg.lineSequence().forEach { log(priority, msg = it, tag = tag) }
    }
}

inline fun log(priority: Int, tag: String, msg: () -> String) {
    logLong(priority, tag, msg())
}

fun logError(msg: String) {
    log(priority = Log.ERROR, msg = msg)
}

fun logError(tag: String, msg: Any) {
    log(priority = Log.ERROR, msg = msg, tag = tag)
}

/**
 * A String msg with named arguments selects log(priority, msg: Any, tag), so this bypasses
 * ENABLED.
 */
fun logError(tag:String, msg: String) {
    log(priority = Log.ERROR, tag = tag, msg = msg)
}

inline fun logError(tag: String, msg: () -> String) {
    logLong(priority = Log.ERROR, tag = tag, msg = msg())
}

fun logError(msg: JsonObject) {
    log(priority = Log.ERROR, msg = msg)
}

fun logError(tag: String, msg: JsonObject) {
    log(priority = Log.ERROR, tag = tag, msg = msg)
}

fun log(priority: Int, tag: String, msg: JsonObject) {
    logLong(priority = priority, tag = tag, msg = GSON.toJson(msg))
}

fun logError(ex: Throwable) {
    log(Log.ERROR, ex)
}

fun logError(tag: String, ex: Throwable) {
    log(priority = Log.ERROR, tag = tag, ex = ex)
}

/**
 * Goes through the tagged logLong, so the exception text appears only when ENABLED is true.
 */
fun log(priority: Int, tag: String, ex: Throwable) {
    logLong(priority, tag = tag, msg = ex.asString())
}

fun logError(tag: String, msg: String, ex: Throwable) {
    log(priority = Log.ERROR, tag = tag, msg = msg, ex = ex)
}

fun log(priority: Int, tag: String, msg: String, ex: Throwable) {
    logLong(priority, tag = tag, msg = "$msg\n${ex.asString()}")
}
