/*
 * Looks up the connected wearable nodes and stores them in a shared Ref for the caller to read, or
 * stores null when the lookup throws.
 */
package com.obleno.core.wear

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlin.jvm.internal.Ref
import app.wear.WearMessenger

internal class FetchConnectedNodesLambda(
    private val resultRef: Ref.ObjectRef<List<Node>?>,
    private val owner: WearMessenger,
) {
    suspend operator fun invoke() {
        try {
            val nodeClient = Wearable.getNodeClient(owner.appContext)

            // Tasks.await blocks the current thread until the task finishes.
            val nodes: List<Node> = Tasks.await(nodeClient.connectedNodes)

            resultRef.element = nodes
        } catch (e: Exception) {
            resultRef.element = null
        }
    }
}
