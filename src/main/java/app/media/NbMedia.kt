package app.media

import java.time.Duration
import java.time.ZonedDateTime

/**
 * Model class for playable media items
 */
data class NbMedia(
    val mediaIdValue: String,

    val stationIdValue: String,

    val titleValue: String,

    val subTitleValue: String,

    // The sponsor line shown under the show; the mappers pass it under this name.
    val showSubtitle: String,

    val urlValue: String,

    val artworkUrlValue: String,

    val mediaTypeValue: MediaType,

    val durationValue: Duration,

    val startTimeOrNull: ZonedDateTime? = null,

    val endTimeOrNull: ZonedDateTime? = null,

    val positionOrNull: Long? = null,

    val extrasValue: Map<String, Any> = mutableMapOf()
) {
    // The same values under the short names the view models read.
    val mediaId: String get() = mediaIdValue
    val stationId: String get() = stationIdValue
    val title: String get() = titleValue
    val subTitle: String get() = subTitleValue
    val sponsorText: String get() = showSubtitle
    val sponsorTextValue: String get() = showSubtitle
    val url: String get() = urlValue
    val artworkUrl: String get() = artworkUrlValue
    val mediaType: MediaType get() = mediaTypeValue
    val duration: Duration get() = durationValue
    val startTime: ZonedDateTime? get() = startTimeOrNull
    val endTime: ZonedDateTime? get() = endTimeOrNull
    val position: Long? get() = positionOrNull
    val extras: Map<String, Any> get() = extrasValue

    /**
     * Writes into the map in place. A copy() shares the same extras map. The mappers build it with mapOf of
     * several pairs, mutableMapOf or toMutableMap, all of which take writes.
     */
    fun putExtra(key: String, data: Any) {
        @Suppress("UNCHECKED_CAST")
        (extrasValue as MutableMap<String, Any>)[key] = data
    }

    /**
     * A missing key or a value of another type gives "" or false instead of failing.
     */
    val analyticsId: String get() = extras["analytics_id"] as? String ?: ""

    val isFromMinibar get() = extras["fromMinibar"] as? Boolean ?: false
}
