/*
 * Runs each queued task in order on the calling coroutine until the event channel is closed.
 */
package com.obleno.core.channel

import app.action.EventHandler

internal class RunChannelTasksLambda(
    private val channelHolder: EventHandler,
) {
    suspend operator fun invoke() {
        for (task in channelHolder.eventChannel) {
            task.run()
        }
    }
}
