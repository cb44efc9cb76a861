/*
 * Fires timed events as playback moves forward and stores each fired event once per tracking URL.
 * parseRadModel decodes a JSON model with Moshi and pulls trackingUrls and events out of its
 * remote audio data. It keeps the remaining entries as extras, then passes this instance, the
 * events holder and the callback to b_2 for a podcast-info request keyed by the URI without its
 * query. updatePosition takes playback time in seconds and compares it with the previous position
 * and the index of the last fired event.
 */
package app.comparators

import app.logging.Logger2
import app.rad2.PodcastInfoCache
import app.rad2.RadEvent
import app.rad2.RadEventStore
import com.obleno.common.log.LogType
import com.obleno.core.B.b_2
import com.obleno.core.podcast.internal.model.RadModelAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Ref
import radio.RadModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class PodcastRadManager(val durationMs: Long) {
    /**
     * lastIndex is the index of the last event already stored; -1 means none.
     */
    val events = ArrayList<RadEvent>(); var extras: Map<String, Any?> = emptyMap(); var trackingUrls: List<String> = emptyList(); private var lastIndex = -1L
    var session = ""; private var lastPositionMs = 0.0
    fun flush(){}
    fun updatePosition(time: Double) {
        // time is compared with eventTime unconverted, while timeMs is used for the step check.
        // findLast picks the latest qualifying event only if events are sorted by eventTime.
        val timeMs = time * 1000; val p = lastPositionMs; val e = events.findLast { time > it.eventTime }
        // A small forward step fires every event passed since the last one; any other jump only resyncs the index
        if (timeMs > p && timeMs - p < durationMs * 1.25) {
            // With durationMs 1000 and a previous position of 5000 ms, moving to 6000 ms fires
            // events (step 1000 < 1250), while moving to 7000 ms only resyncs.
            val index = if (e != null) events.indexOf(e).toLong() else -1
            if (index > lastIndex) {
                // With lastIndex 1 and index 3, events 2 and 3 are stamped and stored, then
                // lastIndex becomes 3.
                for (i in (lastIndex+1)..index) {
                    val event = events[i.toInt()]; event.triggerTimeStamp = Date()
                    // Formats the trigger time as ISO-8601 in UTC; a new formatter is built for
                    // each event.
                    val tz = TimeZone.getTimeZone("UTC"); val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"); df.timeZone = tz
                    event.triggerTimestampIso = event.triggerTimeStamp?.let { df.format(it) }
                    for (url in trackingUrls) { Logger2.log(LogType.d, "AdPodcastRadManager", "RadPersistentStore save event $session $url $event"); RadEventStore.insertEvent(url, session, event) }
                }
                lastIndex = index
            }
        } else lastIndex = if (e != null) events.indexOf(e).toLong() else -1
        lastPositionMs = timeMs
    }
    fun parseRadModel(uri: String, jsonString: String, block: (Boolean) -> Unit) {
        val moshi = Moshi.Builder().add(RadModelAdapter()).build(); val adapter = moshi.adapter(RadModel::class.java)
        try {
            // A null decode result reports false to the callback and returns before any field
            // changes.
            val radModel = adapter.fromJson(jsonString) ?: run { Logger2.log(LogType.e, "AdPodcastRadManager", "json parse error"); block(false); return }
            // The list sits in a mutable holder so b_2 receives a reference to it rather than a
            // copied list.
            val eventsList = Ref.ObjectRef<List<Map<String, Any>>>(); eventsList.element = emptyList()
            // Both known keys are removed from the extras. If either value has an unexpected type,
            // the cast yields null and the previous value stays.
            val dictionary = radModel.remoteAudioData.filter {
                when (it.key) {
                    "trackingUrls" -> { (it.value as? List<String>)?.let { list -> trackingUrls = list }; return@filter false }
                    "events" -> { (it.value as? List<Map<String, Any>>)?.let { list -> eventsList.element = list }; return@filter false }
                    else -> true
                }
            }
            extras = dictionary
            // Splitting on "?" and taking the first part drops any query string, so "a/ep.mp3?t=1"
            // becomes "a/ep.mp3".
            PodcastInfoCache.requestPodcastInfo(uri.split("?")[0], b_2(this, eventsList, block))
        } catch (e: JsonEncodingException) { Logger2.log(LogType.e, "AdPodcastRadManager", "json parse error $e"); block(false);
        } catch (e: Exception) { Logger2.log(LogType.e, "AdPodcastRadManager", "unknown parse error $e"); block(false)
        }
    }
}
