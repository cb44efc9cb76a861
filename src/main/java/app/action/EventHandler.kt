/*
 * Runs submitted blocks strictly one after another, in the order they were enqueued, on one
 * coroutine that reads a buffered channel. enqueue wraps each block in a Runnable and offers it to
 * the channel without waiting.
 */
package app.action

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class EventHandler(private val processingScopeDispatcher: CoroutineDispatcher = Dispatchers.Default) {
    private val eventChannel = Channel<Runnable>(Channel.BUFFERED)
    /**
     * SupervisorJob keeps a failure in one child coroutine from cancelling the scope itself.
     */
    private val scope = CoroutineScope(CoroutineName("EventHandler") + SupervisorJob())

    init {
        // This single consumer drains the channel, so tasks run one at a time and in order on
        // processingScopeDispatcher.
        scope.launch(processingScopeDispatcher) {
            for (task in eventChannel) {
                task.run()
            }
        }
    }

    fun enqueue(runnableBlock: () -> Unit) {
        // trySend never suspends the caller; when the buffer is full its failure result is ignored
        // and the block is not queued.
        eventChannel.trySend(Task2(runnableBlock))
    }

    private class Task2(private val block: () -> Unit) : Runnable {
        override fun run() {
            block.invoke()
        }
    }
}
