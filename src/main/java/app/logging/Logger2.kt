/*
 * Forwards tagged messages to an optional LogSink and prints console banners. log does nothing
 * until a sink is set; logCritical first sends the message through log under the tag "Critical",
 * then prints a boxed, word-wrapped copy to standard output.
 */
package app.logging

import com.obleno.common.log.LogType
import logs.LogSink

object Logger2 {
    private val debuggable: Boolean

    @JvmField
    var sink: LogSink? = null

    init {
        debuggable = DebugLog.isDebuggable()
    }

    /**
     * Method used to print on the Logcat the desired Critical message.
     */
    fun logCritical(message: String) {
        log(LogType.e, "Critical", message)

        println("\r\n")
        println("*".repeat(88))
        val builder = StringBuilder()
        val lines = mutableListOf<String>()
        var firstOnLine = true

        // Splits on runs of spaces and line breaks and packs words greedily: if the current line
        // plus the next word would reach 80 characters, the line is padded and flushed first. For
        // example, a 5-character line and a 76-character word (5+76=81) flush the short line
        // alone.
        message.split(Regex("( |\n|\r|\n\r)+")).forEach {
            if (builder.length + it.length >= 80) {
                val spaceNeeded = 80 - builder.length
                // A single word longer than 80 characters is kept whole, which makes the padding
                // count negative; max clamps it to zero.
                builder.append(" ".repeat(kotlin.math.max(0,spaceNeeded)))
                val line = builder.toString()
                lines.add(line)
                builder.setLength(0)
                firstOnLine = true
            }

            if (!firstOnLine) {
                builder.append(' ')
            } else {
                firstOnLine = false
            }

            builder.append(it)
        }

        if (builder.isNotEmpty()) {
            builder.append(" ".repeat(kotlin.math.max(0, 80 - builder.length)))

            val line = builder.toString()
            lines.add(line)
        }

        // Each line is padded to 80, so 4 + 80 + 4 gives 88 characters, matching the border.
        lines.forEach { println("*** $it ***") }
        println("*".repeat(88))
        println("\r\n")
    }

    fun warnMissingMercury() {
        val line = "*".repeat(181) + "\n"

        val builder = StringBuilder()

        builder.append(line)
        builder.append("*** It looks like the Mercury plugin is currently enabled, but the required Mercury ")
        builder.append("dependency is missing from your project. As a result, analytics events will not be ")
        builder.append("collected. ***\n")
        builder.append("*** To enable Mercury, please add the following line to your build.gradle file: ")
        builder.append("implementation 'com.obleno:obleno-sdk-mercury-analytics:version' **********************************\n")
        builder.append(line)

        println(builder.toString())
    }

    fun setSink(value: LogSink?) {
        sink = value
    }

    fun log(type: LogType, tag: String, msg: String) {
        // The local copy lets the null check and the call see the same value even if sink is
        // reassigned in between.
        val sink = sink
        if (sink != null) {
            sink.log(type, tag, msg)
        }
    }
}
