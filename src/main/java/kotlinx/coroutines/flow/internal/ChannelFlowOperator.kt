package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

/**
 * Base for [ChannelFlow] operators over an [upstream] flow.
 * Collection avoids creating a channel when only the context has to change.
 */
@PublishedApi
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // The fast paths apply only when no buffer was requested, so skipping the channel cannot
        // change buffering.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context) // compute resulting context (no channel needed)
            // Nothing in the context changes, so the upstream is collected directly with no extra
            // coroutine.
            if (newContext == collectContext)
                return flowCollect(collector) // just collect in the current context
            // With the same interceptor, the dispatcher is the same, so elements can be swapped
            // without a dispatch.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                return collectWithContextUndispatched(collector, newContext) // just need to replace the context element
        }
        // slow-path: create the actual channel
        super.collect(collector)
    }

    // Slow path when output channel is required
    protected override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    // Collects in the new context without a dispatch, as the interceptor stays the same
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) =
        withContextUndispatched(newContext, a(collector, coroutineContext)) {
            // The upstream is collected through the collector given to this block, not the raw
            // one.
            flowCollect(it)
        }

    /**
     * Prints the whole upstream chain, e.g. "upstream -> buffer(...)".
     */
    override fun toString(): String = "$upstream -> ${super.toString()}"

    /**
     * Performs collection of this flow into the specified [collector].
     */
    public abstract suspend fun flowCollect(collector: FlowCollector<T>)
}
