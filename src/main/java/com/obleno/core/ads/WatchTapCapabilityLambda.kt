/*
 * Sends a message on the watch tap capability path to a single node, using a WearMessenger created
 * for each call.
 */
package com.obleno.core.ads

import android.content.Context
import com.google.android.gms.wearable.Node
import app.wear.WearMessenger

internal class WatchTapCapabilityLambda(
    private val context: Context,
    private val node: Node,
) {
    suspend operator fun invoke() {
        val messenger = WearMessenger(context)

        messenger.sendMessage(
            "/get_watch-tap-tap_capability",

            node.id
        )
    }
}
