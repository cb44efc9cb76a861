/*
 * Keeps a bounded, newest-first history of debug events and publishes a full copy of it after
 * every record. Each record method adds one item, or one per event in a batch, to the shared deque
 * under its lock. It then trims the oldest entry past the cap, copies the list, and sends the copy
 * on a channel outside the lock. observeTimed exposes that channel as a flow, so collectors
 * receive whole history snapshots rather than single events.
 */
package com.welredor.android.debug

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Date

internal class QueueingDebugAction(
    enableDebugFlow: Boolean,
    private val currentTimeFunc: () -> Long,
) : DebugStore, TimedItemSource {
    /**
     * Newest item first, because every record call uses addFirst. Past DebugDefaults.batchSize
     * (500) entries, the oldest is dropped.
     */
    private val actions = ArrayDeque<Timed>(500)

    /**
     * With the debug flow enabled, up to 500 snapshots are buffered before the oldest are dropped.
     * Otherwise, rendezvous capacity with DROP_OLDEST gives a conflated channel that holds only
     * the latest snapshot. Either way, send never suspends.
     */
    private val channel =
        if (enableDebugFlow) Channel<List<Timed>>(500, BufferOverflow.DROP_OLDEST)
        else Channel(Channel.RENDEZVOUS, BufferOverflow.DROP_OLDEST)

    /**
     * receiveAsFlow hands each snapshot to one collector only, so several collectors would split
     * the snapshots between them.
     */
    private val flow = channel.receiveAsFlow()

    override suspend fun recordAdRequest(
        provider: String,
        cohortsAttached: List<String>,
    ) {
        // The copy is taken under the lock so the sent list cannot change later. send is called
        // after the block because a suspension point is not allowed inside synchronized.
        val sentItems = synchronized(actions) {
            actions.addFirst(AdRequest(provider, cohortsAttached, Date(currentTimeFunc())))
            // Example: with batchSize entries present, addFirst makes batchSize + 1 and removeLast
            // drops the oldest, so the size never exceeds batchSize.
            if (actions.size > DebugDefaults.batchSize) actions.removeLast()
            actions.toList()
        }
        channel.send(sentItems)
    }

    override suspend fun onEventsTracked(list: List<EventTracked>) {
        // Each event is added and sent separately, so three events produce three snapshots, each
        // one item longer; an empty list sends nothing.
        list.forEach { event ->
            val sentItems = synchronized(actions) {
                actions.addFirst(event)
                if (actions.size > DebugDefaults.batchSize) actions.removeLast()
                actions.toList()
            }
            channel.send(sentItems)
        }
    }

    /**
     * Uses the same per-event add, trim and send steps as onEventsTracked.
     */
    override suspend fun onEventsPublished(list: List<EventPublished>) {
        list.forEach { event ->
            val sentItems = synchronized(actions) {
                actions.addFirst(event)
                if (actions.size > DebugDefaults.batchSize) actions.removeLast()
                actions.toList()
            }
            channel.send(sentItems)
        }
    }

    override suspend fun recordStatusUpdate(
        alias: String,
        tag: String,
        priority: Int?,
        status: StatusLabeled,
    ) {
        val sentItems = synchronized(actions) {
            // The timestamp comes from currentTimeFunc as epoch milliseconds, which is what Date
            // expects, not from the caller.
            actions.addFirst(StatusUpdate(tag, alias, priority, Date(currentTimeFunc()), status))
            if (actions.size > DebugDefaults.batchSize) actions.removeLast()
            actions.toList()
        }
        channel.send(sentItems)
    }

    override suspend fun recordInsertion(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult,
    ) {
        val sentItems = synchronized(actions) {
            // Named arguments keep tag and alias straight, since Identification takes tag first
            // while this method takes alias first.
            actions.addFirst(
                Identification(
                    tag = tag,
                    alias = alias,
                    expiry = expiry,
                    priority = priority,
                    time = Date(currentTimeFunc()),
                    insertionResult = insertionResult
                )
            )
            if (actions.size > DebugDefaults.batchSize) actions.removeLast()
            actions.toList()
        }
        channel.send(sentItems)
    }

    override suspend fun recordCohortUpdate(currentCohorts: List<String>) {
        val sentItems = synchronized(actions) {
            actions.addFirst(CohortUpdate(currentCohorts, Date(currentTimeFunc())))
            if (actions.size > DebugDefaults.batchSize) actions.removeLast()
            actions.toList()
        }
        channel.send(sentItems)
    }

    /**
     * Returns the same flow on every call, so all callers share one channel.
     */
    override fun observeTimed(): Flow<List<Timed>> = flow

    companion object {
        val tag = QueueingDebugAction::class.java.simpleName
    }
}
