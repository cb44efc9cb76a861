/*
 * Handles the end of a task whose result a MessageListener waits for. On success it runs i's block
 * with runBlocking, which blocks the calling thread. On failure it detaches the listener and
 * resumes the waiting caller with null.
 */
package ad.request2

import android.content.Context
import com.obleno.core.ads.i
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume

class TapCapabilityCompleteListener(
    private val client: MessageClient,
    private val listener: MessageListener,
    private val continuation: CancellableContinuation<Boolean?>,
    private val context: Context,
    private val node: Node,
) : OnCompleteListener<Any> {
    override fun onComplete(it: Task<Any>) {
        if (it.isSuccessful) {
            runBlocking(block = i(context, node, null))
        } else {
            // The listener is removed before resuming, so a late message cannot resume this
            // continuation again.
            client.removeListener(listener)
            continuation.resume(null)
        }
    }
}
