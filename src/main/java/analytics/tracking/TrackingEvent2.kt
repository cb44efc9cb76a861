package analytics.tracking

/**
 * Sealed, so an exhaustive when must handle every subtype added here.
 */
sealed interface TrackingEvent2 {

    data class Media(
        val event: String,
        val isFromMinibar: Boolean
    ) : TrackingEvent2

    data class Page(
        val event: String
    ) : TrackingEvent2

    data object NewsButton : TrackingEvent2
}
