package app.action

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.launch

class EventHandler(private val processingScopeDispatcher: CoroutineDispatcher = Dispatchers.Default) {
    /**
     * trySend fails instead of suspending once this buffer is full, and that task is then dropped.
     */
    private val eventChannel = Channel<Runnable>(Channel.BUFFERED)
    private val scope = CoroutineScope(CoroutineName("EventHandler") + SupervisorJob())

    init {
        // This consumer shares the channel with the receivers launched by enqueue, so a task may
        // run on either dispatcher.
        scope.launch(Dispatchers.IO) {
            for (task in eventChannel) {
                task.run()
            }
        }
    }

    fun enqueue(runnableBlock: () -> Unit) {
        eventChannel.trySend(Task2(runnableBlock)).onSuccess {
            scope.launch(processingScopeDispatcher) { eventChannel.receive().run() }
        }
    }

    private class Task2(private val block: () -> Unit) : Runnable {
        override fun run() {
            block.invoke()
        }
    }
}
