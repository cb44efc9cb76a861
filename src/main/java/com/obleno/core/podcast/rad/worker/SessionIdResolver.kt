/*
 * Resolves the session id for a key and passes it to the callback. Along the way it creates a
 * stored session record or refreshes the existing one.
 */
package com.obleno.core.podcast.rad.worker

import java.util.UUID
import kotlin.jvm.internal.Ref
import app.rad2.PodcastInfoCache
import app.rad2.RadEventStore
import o2.SessionModel

internal class SessionIdResolver(
    private val key: String,
    private val callback: (String) -> Unit,
    private val timestamp: Long
) {

    suspend fun resolve() {
        val res = Ref.ObjectRef<String>()
        res.element = ""

        val radSession = RadEventStore.getSession(key)

        if(radSession != null) {
            // an expired session gets a new id
            if(timestamp >= radSession.timestamp + PodcastInfoCache.cacheTtlSeconds) {
                val uuid = UUID.randomUUID().toString()
                res.element = uuid
                radSession.timestamp = timestamp
                radSession.sessionId = uuid
            } else {
                res.element = radSession.sessionId
            }

            // lastRead is updated whether or not the id changed.
            radSession.lastRead = timestamp

            RadEventStore.updateSession(radSession)
        } else {
            val uuid = UUID.randomUUID().toString()
            res.element = uuid

            val session = SessionModel(
                szEntityId = key,
                sessionId = uuid,
                lastRead = timestamp,
                timestamp = timestamp
            )

            RadEventStore.saveSession(session)
        }

        callback.invoke(res.element)
    }

}
