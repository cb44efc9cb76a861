/*
 * When run, sends every registered listener's onError a new Error built from the message.
 */
package com.ad.core.podcast

internal class ErrorNotifyAction(
    private val manager: PodcastAdManager,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener -> listener.onError(manager, Error(message)) }
    }
}
