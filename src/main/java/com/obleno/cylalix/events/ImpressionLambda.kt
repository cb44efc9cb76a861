/*
 * Sends an impression to the tracker's ad events only while the session is unfinished and resumed
 * is false; otherwise it reports an impression error and logs the skip.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class ImpressionLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
          if (!tracker.finished && !tracker.resumed) {
              DebugLog.info("CylalixTracker", "onImpression(): Calling CYLALIX adEvents.impressionOccurred()")
              tracker.adEvents?.impressionOccurred()
              // Marks the impression as sent; success is reported even when adEvents was null.
              tracker.resumed = true
              tracker.reportImpressionOk()
          } else {
              tracker.reportImpressionError()
              DebugLog.debug("CylalixTracker", "onImpression(): SESSION FINISHED or Impression event already sent (NOT calling CYLALIX impression event)")
          }
    }
}
