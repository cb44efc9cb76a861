/*
 * A callable that passes the URI to each stream listener through onStreamPaused.
 */
package com.ad.core.streaming

import android.net.Uri

internal class OnUriFailedNotifier(
  val stream: BelmeFenManager,
  val uri: Uri
) : () -> Unit {
  override fun invoke() {
    for (listener in stream.listeners) {
      listener.onStreamPaused(stream, uri)
    }
  }
}
