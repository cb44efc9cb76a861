package app.media

import java.time.Duration
import java.time.ZonedDateTime

/**
 * Model class for playable media items
 */
data class NbMedia(
    val mediaId: String,

    val stationId: String,

    val title: String,

    val subTitle: String,

    val sponsorText: String,

    val url: String,

    val artworkUrl: String,

    val mediaType: MediaType,

    val duration: Duration,

    val startTime: ZonedDateTime? = null,

    val endTime: ZonedDateTime? = null,

    val position: Long? = null,

    val extras: MutableMap<String, Any> = mutableMapOf()
) {
    /**
     * Writes into the map in place. A copy() shares the same extras map.
     */
    fun putExtra(key: String, data: Any) {
        extras[key] = data
    }

    /**
     * A missing key or a value of another type gives "" or false instead of failing.
     */
    val showSubtitle: String get() = extras["show_subtitle"] as? String ?: ""

    val analyticsId: String get() = extras["analytics_id"] as? String ?: ""

    val isFromMinibar get() = extras["fromMinibar"] as? Boolean ?: false
}
