package app.text

import java.io.EOFException
import okio.Buffer

/**
 * Returns true if up to 16 code points from the first 64 bytes contain no control
 * characters other than whitespace; truncated UTF-8 counts as not printable.
 */
fun Buffer.isPrintable(): Boolean = try {
    val probe = Buffer()
    // Only the first 64 bytes are copied, so a multi-byte character cut off at that limit throws
    // EOFException and yields false.
    copyTo(probe, 0, minOf(size, 64))

    repeat(16) {
        if (probe.exhausted()) return@repeat
        val codePoint = probe.readUtf8CodePoint()
        val bad = Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)
        if (bad) return false
    }

    true
} catch (e: EOFException) {
    false
}
