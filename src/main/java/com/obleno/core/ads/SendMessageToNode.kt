/*
 * Suspends until a Wearable message exchange with one node resolves, registering a listener first
 * and handing completion to a send handler.
 */
package com.obleno.core.ads

import android.content.Context
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.suspendCancellableCoroutine
import ad.request2.MessageListener
import messaging.SendCompletionListener

internal class SendMessageToNode(private val context: Context, private val node: Node) {

    suspend operator fun invoke() = suspendCancellableCoroutine<Any?> { continuation ->
        val messageClient = Wearable.getMessageClient(context)

        val listener = MessageListener(messageClient, continuation)
        val task = messageClient.addListener(listener)
        task.addOnCompleteListener(SendCompletionListener(messageClient, listener, continuation, context, node))

        // Cancellation removes the listener, so an abandoned call does not leave it attached to
        // the client.
        continuation.invokeOnCancellation(
            ListenerRemovalHandler(messageClient, listener)
        )
    }
}
