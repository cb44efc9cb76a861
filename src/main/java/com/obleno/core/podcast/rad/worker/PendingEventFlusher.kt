/*
 * Queues every pending stored event bundle for upload, keyed by session id. It then starts the
 * uploader's retry task once, and only when something was loaded.
 */
package com.obleno.core.podcast.rad.worker

import rad.EventStatus
import app.rad2.RadEventStore
import app.rad2.RadUploader

internal class PendingEventFlusher {

    suspend fun flush() {
        val events = RadEventStore.loadEventsBySession(EventStatus.PENDING)
        for (sessionId in events.keys) {
            events[sessionId]?.let { bundle ->
                RadUploader.enqueueBundle(sessionId, bundle)
            }
        }

        if(events.isNotEmpty()) {
            RadUploader.retryTask.run()
        }
    }

}
