/*
 * Acts as a (Throwable?) -> Unit handler that unregisters the listener from the message client
 * whatever the cause, null included.
 */
package com.obleno.core.ads

import com.google.android.gms.wearable.MessageClient
import ad.request2.MessageListener

internal class ListenerRemovalHandler(
    private val client: MessageClient,
    private val listener: MessageListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        client.removeListener(listener)
    }
}
