/*
 * A callable that passes the URI to each stream listener through onStreamStarted.
 */
package com.ad.core.streaming

import android.net.Uri

internal class OnUriChangedNotifier(
  val stream: BelmeFenManager,
  val uri: Uri
) : () -> Unit {
  override fun invoke() {
    for (listener in stream.listeners) {
      listener.onStreamStarted(stream, uri)
    }
  }
}
