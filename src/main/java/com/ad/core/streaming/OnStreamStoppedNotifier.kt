/*
 * A callable that tells each stream listener the ad break for the given session ended.
 */
package com.ad.core.streaming

import adsession.AdSessionController

internal class OnStreamStoppedNotifier(
  val stream: BelmeFenManager,
  val session: AdSessionController
) : () -> Unit {
  override fun invoke() {
    for (listener in stream.listeners) {
      listener.onAdBreakEnded(stream, session)
    }
  }
}
