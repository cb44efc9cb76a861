/*
 * Runs coroutines on a CoroutineScheduler that can be shut down and swapped for a new one while
 * the dispatcher is in use. Dispatch, yield and executor access all read whichever scheduler the
 * field holds at the time of the call, so work sent after a rebuild goes to the new scheduler.
 */
package scheduling

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

open class ResettableSchedulerDispatcher(
    val corePoolSize: Int = SchedulerDefaults.corePoolSize,
    val maxPoolSize: Int = SchedulerDefaults.maxPoolSize,
    val idleWorkerKeepAliveNs: Long = SchedulerDefaults.idleWorkerKeepAliveNs,
    val schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {
    /**
     * Replaced by rebuildScheduler, so callers should not keep a reference to it.
     */
    var scheduler = createScheduler()

    override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)

    /**
     * Yields use tail dispatch.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block, tailDispatch = true)

    override val executor: Executor
        get() = scheduler

    override fun close() = scheduler.close()

    /**
     * Each call builds a new scheduler from the same four constructor settings.
     */
    fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    fun dispatchTask(block: Runnable, blocking: Boolean, tailDispatch: Boolean) {
        scheduler.dispatch(block, blocking, tailDispatch)
    }

    fun restart() = rebuildScheduler()

    @Synchronized
    fun shutdown(timeout: Long) {
        scheduler.shutdown(timeout)
    }

    // Waits up to one second for the current scheduler to shut down, then replaces it with a new one.
    @Synchronized
    fun rebuildScheduler() {
        scheduler.shutdown(1_000L)
        scheduler = createScheduler()
    }
}
