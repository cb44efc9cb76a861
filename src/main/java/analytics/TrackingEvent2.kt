package analytics

/**
 * Sealed, so a when over PageEvent, ActionEvent and PlayerEvent needs no else branch.
 */
sealed class TrackingEvent2(open val data:Map<String,String>){
    data class PageEvent(override val data:Map<String,String>) : TrackingEvent2(data)
    data class ActionEvent(override val data:Map<String,String>) : TrackingEvent2(data)
    data class PlayerEvent(override val data:Map<String,String>) : TrackingEvent2(data)

}
