/*
 * Sends a marshalled message on a path to wearable nodes. It goes to the target node if that node
 * is connected, otherwise to every connected node, and to none when nothing is connected.
 */
package com.obleno.core.wear

import com.ad.core.wear.communication.WearableMessage
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import app.util2.ParcelUtils
import app.wear.WearMessenger

internal class SendMessageToNodesLambda(
    private val owner: WearMessenger,
    private val message: WearableMessage?,
    private val nodeId: String?,
    private val path: String,
) {
    suspend operator fun invoke() {
        // A set keeps each node id once, so no node receives the message twice.
        val nodeIds = mutableSetOf<String>()
        val connectedNodes = Wearable.getNodeClient(owner.appContext).connectedNodes
        // A null message is sent as an empty byte array rather than skipped.
        val messageBytes: ByteArray = message?.let { ParcelUtils.marshall(it) } ?: ByteArray(0)
        try {
            val nodes = Tasks.await(connectedNodes)
            for (n in nodes) {
                nodeIds.add(n.id)
            }
            if (nodeIds.isNotEmpty()) {
                if (nodeId != null && nodeIds.contains(nodeId)) {
                    Tasks.await(
                        Wearable.getMessageClient(owner.appContext)
                            .sendMessage(nodeId, path, messageBytes)
                    )
                } else {
                    // Target node not connected: send to every connected node
                    for (id in nodeIds) {
                        // Each send is awaited before the next starts, so one failure ends the
                        // loop, and the empty catch below drops the exception.
                        Tasks.await(
                            Wearable.getMessageClient(owner.appContext)
                                .sendMessage(id, path, messageBytes)
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
