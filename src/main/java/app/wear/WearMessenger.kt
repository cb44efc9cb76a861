package app.wear

import android.content.Context
import com.ad.core.wear.communication.WearableMessage
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the connected wearable nodes and sends messages to them.
 */
internal class WearMessenger(internal val appContext: Context) {
    // Fetches the nodes currently connected to this device
    suspend fun fetchConnectedNodes(): List<Node>? {
        // Tasks.await blocks its thread and throws on the main thread, so the node lookup runs on
        // Dispatchers.Default.
        var nodes: List<Node>? = null
        withContext(Dispatchers.Default) {
            nodes = Tasks.await(Wearable.getNodeClient(appContext).connectedNodes)
        }
        return nodes
    }

    // Sends a message on the given path to one node, or to all connected nodes when no node id is given
    @JvmOverloads
    suspend fun sendMessage(path: String, targetNodeId: String? = null, message: WearableMessage? = null) {
        withContext(Dispatchers.Default) {
            val messageClient = Wearable.getMessageClient(appContext)
            // With no message the payload is null, so only the path is sent.
            val data = message?.toString()?.toByteArray(Charsets.UTF_8)
            // A given node id skips the lookup; with no connected nodes nothing is sent.
            val nodeIds = targetNodeId?.let { listOf(it) }
                ?: Tasks.await(Wearable.getNodeClient(appContext).connectedNodes).map { it.id }
            for (nodeId in nodeIds) {
                // Sends are awaited one by one, so a failed send throws and later nodes get
                // nothing.
                Tasks.await(messageClient.sendMessage(nodeId, path, data))
            }
        }
    }
}
