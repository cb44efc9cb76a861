/*
 * Has the session's message helper send the start-detector path, with the detector name as the
 * tap-tap message payload.
 */
package com.obleno.interactiveadinternal.detectorcontrol

import com.obleno.interactiveadinternal.messages.WearableMessageTapTapToWatch
import tap.detect.TapTapDetector

class StartDetectorTask(private val session: TapTapDetector){
    private val message = "/start-detector"
    suspend fun run() {
        // If helper is null, run returns and nothing goes out.
        val messageHelper = session.helper ?: return
        val wearableMessage = WearableMessageTapTapToWatch(session.detectorName)

        messageHelper.sendMessage(message, null, wearableMessage)
    }
}
