/*
 * Queues the listener as a RunnableAction on the handler's event channel, suspending while send
 * waits.
 */
package com.obleno.core.channel

import app.action.EventHandler
import app.action.RunnableAction

internal class ChannelCollectLambda(
    private val channelHolder: EventHandler,
    private val listener: () -> Unit,
) {
    suspend operator fun invoke() {
        channelHolder.eventChannel.send(RunnableAction(listener))
    }
}
