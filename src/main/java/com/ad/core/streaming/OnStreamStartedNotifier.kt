/*
 * A callable that tells each stream listener an ad break started for the given session.
 */
package com.ad.core.streaming

import adsession.AdSessionController

internal class OnStreamStartedNotifier(
  val stream: BelmeFenManager,
  val session: AdSessionController
) : () -> Unit {
  override fun invoke() {
    for (listener in stream.listeners) {
      listener.onAdBreakStarted(stream, session)
    }
  }
}
