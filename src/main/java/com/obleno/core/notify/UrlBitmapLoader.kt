package com.obleno.core.notify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

/**
 * Loads a bitmap from a remote URL and returns it.
 */
internal suspend fun loadUrlBitmap(url: String): Bitmap? {
    // Blocks on network I/O. A bad URL or failed connection throws, and undecodable data gives
    // null.
    return BitmapFactory.decodeStream(URL(url).openConnection().getInputStream())
}
