/*
 * Provides URI helpers: a scheme check for android.resource URIs and a UTF-8 decoder for
 * URL-encoded strings.
 */
package com.velvatix.mobile.utils

import android.net.Uri
import android.os.Build
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset

internal fun isAndroidResourceUri(uri: Uri?): Boolean {
  if (uri == null) return false
  return uri.scheme == "android.resource"
}

@Throws(UnsupportedEncodingException::class)
internal fun String.decodeUrl(): String? {
  // Empty input yields null instead of an empty string; from API 33 the Charset overload is used.
  if (isEmpty()) return null
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    URLDecoder.decode(this, Charset.forName("UTF-8"))
  } else {
    URLDecoder.decode(this, "UTF-8")
  }
}
