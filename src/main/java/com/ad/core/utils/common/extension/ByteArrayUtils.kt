package com.ad.core.utils.common.extension

import androidx.annotation.Keep
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream

/**
 * Converts an array of bytes into a string that was compressed using GZIP.
 * This method utilizes java.util.zip.GZIPInputStream.
 *
 * @return A String that represents the data inside the given byte array, or null if the array
 * is empty or can't be decompressed.
 */

@Keep
fun ByteArray.unGzip(): String? {
    if (isEmpty())
        return null
    return try {
        GZIPInputStream(ByteArrayInputStream(this), size)
            .bufferedReader(Charsets.UTF_8).use {
                it.readText()
            }

    } catch (e: Exception) {
        null
    }
}
