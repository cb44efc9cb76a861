/*
 * Turns the first message a watch sends into a result for a suspended caller: true or false for
 * the two capability paths, and null for any other path.
 */
package ad.request2

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MessageListener(
    private val client: MessageClient,
    private val continuation: CancellableContinuation<Boolean?>,
) : MessageClient.OnMessageReceivedListener {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Detaching first stops any later message from resuming the same continuation a second
        // time.
        client.removeListener(this@MessageListener)
        when (messageEvent.path) {
            "/watch-tap-tap_capability_true" -> continuation.resume(true)
            "/watch-tap-tap_capability_false" -> continuation.resume(false)
            else -> continuation.resume(null)
        }
    }
}
