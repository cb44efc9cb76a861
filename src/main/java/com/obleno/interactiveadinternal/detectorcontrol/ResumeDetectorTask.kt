/*
 * Sends the resume-detector path through the session's message helper, carrying the detector name
 * inside a tap-tap message.
 */
package com.obleno.interactiveadinternal.detectorcontrol

import com.obleno.interactiveadinternal.messages.WearableMessageTapTapToWatch
import tap.detect.TapTapDetector

internal class ResumeDetectorTask(private val session: TapTapDetector){
    private val message = "/resume-detector"
    suspend fun run() {
        // A null helper ends run early, so no message is sent.
        val messageHelper = session.helper ?: return
        val wearableMessage = WearableMessageTapTapToWatch(session.detectorName)

        messageHelper.sendMessage(message, null, wearableMessage)
    }
}
