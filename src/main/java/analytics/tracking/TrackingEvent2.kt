/*
 * Sealed event type lets tracking code handle media, page and news-button events exhaustively.
 */
package analytics.tracking

sealed interface TrackingEvent2 {

    data class MediaEvent(
        val event: String,
        val isFromMinibar: Boolean
    ) : TrackingEvent2

    data class PageEvent(
        val event: String
    ) : TrackingEvent2

    data object NewsButtonEvent : TrackingEvent2
}
