/*
 * Formats one byte as two lowercase hex digits, e.g. 10 gives "0a" and -1 gives "ff".
 */
package com.obleno.core.podcast.callbacks

object HexFormatter: Function1<Byte, String> {
    override fun invoke(b: Byte): String = String.format("%02x", b)
}
