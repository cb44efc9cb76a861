package analytics

/**
 * Sealed, so a when over Page, Action and Player needs no else branch.
 */
sealed class TrackingEvent2(open val data:Map<String,String>){
    data class Page(override val data:Map<String,String>) : TrackingEvent2(data)
    data class Action(override val data:Map<String,String>) : TrackingEvent2(data)
    data class Player(override val data:Map<String,String>) : TrackingEvent2(data)

}
