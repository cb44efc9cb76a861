/*
 * Once a session id arrives, turns a list of event maps into sorted RadEvents on the shared
 * manager. It then tells the callback whether the manager holds both events and tracking URLs.
 */
package com.obleno.core.podcast.tracking

import com.ad.core.utils.common.extension.toTimeInMiliSeconds
import com.obleno.common.log.LogType
import kotlin.jvm.internal.Ref
import app.logging.Logger2
import app.comparators.ByFieldComparator
import app.comparators.PodcastRadManager
import app.rad2.RadEvent

class EventListParser(
    private val eventHolder: PodcastRadManager,
    private val sessionRef: Ref.ObjectRef<out Any?>,
    private val callback: (Boolean) -> Unit
                     ) : (String) -> Unit {

    override fun invoke(sessionId: String) {
        eventHolder.sessionId = sessionId
        (sessionRef.element as Iterable<Map<String, Any?>>).forEach { map ->
            map["eventTime"]?.let {
                // The parsed milliseconds are divided down to seconds, and a time that cannot be
                // parsed gives 0.0.
                val eventTime = it.toString().toTimeInMiliSeconds()?.div(1000) ?: 0.0

                val params = mutableMapOf<String, Any?>()
                // Every key except eventTime becomes a param, with null values kept.
                map.entries.forEach { entry ->
                    if (entry.key != "eventTime") {
                        params[entry.key] = entry.value
                    }
                }

                val radEvent = RadEvent(
                    eventTime = eventTime,
                    szEventTime = it.toString(),
                    topParams = eventHolder.topParams,
                    params = params
                                       )
                eventHolder.events.add(radEvent)

                if(eventHolder.events.size > 1){
                    // Sorting after each insert keeps the whole list ordered by the comparator,
                    // including events added earlier.
                    eventHolder.events.sortWith(ByFieldComparator())
                }
            }
        }

        // Counts events already held by the manager, not only those from this list.
        if (eventHolder.events.size > 0 && eventHolder.trackingUrls.isNotEmpty()) {
            callback.invoke(true)
        } else {
            Logger2.log(LogType.e, "AdPodcastRadManager", "json missing events or tracking urls")
            callback.invoke(false)
        }
    }

}
