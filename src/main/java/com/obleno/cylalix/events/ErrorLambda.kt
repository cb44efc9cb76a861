/*
 * Reports a playback error to the tracker's ad session, classing it as a video error when the
 * creative type is video and as generic otherwise.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker
import com.iab.omid.library.obleno.adsession.CreativeType
import com.iab.omid.library.obleno.adsession.ErrorType

class ErrorLambda(private val tracker: AbstractCylalixTracker, private val message: String) {
    suspend fun run() {
        val errorType = if (tracker.creativeType == CreativeType.VIDEO) {
            ErrorType.VIDEO
        } else {
            ErrorType.GENERIC
        }
        DebugLog.error("CylalixTracker", "onError(): Calling CYLALIX adSession?.error() : $message")
        // A blank message is swapped for a fixed placeholder text, and a null adSession skips the
        // call.
        tracker.adSession?.error(
            errorType,
            message.ifBlank { "(null message)" }
        )
    }
}
