/*
 * A callable that reports an error to each of the stream's listeners.
 */
package com.ad.core.streaming

import mediaplayer.ErrorSource

internal class OnErrorNotifier(
  val stream: BelmeFenManager,
  val errorSource: ErrorSource.ErrorMessageSource
) : () -> Unit {
  override fun invoke() {
    for (listener in stream.listeners) {
      // A new Error, built from a fresh errorMessage() call, is made for each listener.
      listener.onStreamError(
          stream,
          Error(errorSource.errorMessage())
      )
    }
  }
}
