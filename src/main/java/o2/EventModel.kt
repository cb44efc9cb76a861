/*
 * Stores tracking events as Room rows in the events table and turns them into request parameters.
 * toParamMap builds string parameters from the UTC trigger time, eventTime and the params JSON,
 * while getTopParamsMap decodes topParams into a map of arbitrary values. Each call builds its own
 * Moshi instance, and a parse failure is swallowed, returning only what was already collected.
 */
package o2

import androidx.room.Entity
import androidx.room.Index
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Indices on sessionId and triggerTimestamp let queries find or order events by session and
 * trigger time without scanning the whole table.
 */
@Entity(
    tableName = "events", indices = [Index(value = ["sessionId"]), Index(
        value = ["triggerTimestamp"]
    )]
)
data class EventModel(
    val id: Int,
    val sessionId: String,
    val trackingUrl: String,
    val eventTime: String,
    val triggerTimestamp: Long,
    val topParams: String,
    val params: String,
    var lockedTimestamp: Long
) {
    // Builds the tracking parameters: UTC trigger time, event time and the entries decoded from the params JSON.
    fun toParamMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // The pattern prints a literal Z, so the zone must be UTC; triggerTimestamp 0 formats as
        // 1970-01-01T00:00:00Z.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateString = dateFormat.format(Date(triggerTimestamp))
        map["timestamp"] = dateString
        map["eventTime"] = eventTime;
        val localType = Types.newParameterizedType(
            Map::class.java, String::class.java, String::class.java
        )
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<Map<*, *>?> = moshi.adapter(localType)
        try {
            var out = adapter.fromJson(params)
            if (null != out) {
                for (key in out.keys) {
                    out[key]?.let {
                        // Null values are skipped, and a params key named timestamp or eventTime
                        // overwrites the entry set above.
                        map[key as String] = it as String
                    }
                }
            }
        } catch (e: JSONException) {
            e.toString()
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        return map;
    }

    // Decodes the top-level params JSON; an empty map if it can't be read.
    fun getTopParamsMap(): MutableMap<String, Any> {
        val localType = Types.newParameterizedType(
            Map::class.java, String::class.java, Any::class.java
        )
        // Stays empty when topParams is the JSON literal null or fails to parse; Moshi reads
        // numbers as Double and nested objects as maps.
        var out = mutableMapOf<String, Any>()
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<MutableMap<String, Any>?> = moshi.adapter(localType)
        try {
            var data = adapter.fromJson(topParams)
            if (null != data) {
                out = data
            }
        } catch (e: JSONException) {
            e.toString()
        } catch (e: java.lang.Exception) {
            e.toString()
        }

        return out
    }

    override fun toString(): String {
        return "EventModel(id=$id, sessionId=$sessionId, trackingUrl=$trackingUrl, eventTime=$eventTime, triggerTimestamp=$triggerTimestamp, topParams=$topParams, params=$params, lockedTimestamp=$lockedTimestamp)"
    }
}
