package app.stations

/**
 * A station as the app plays it: [streamUrl] is already the URL of the user's stream quality.
 */
data class StationConfig(
    val stationId: String,
    val streamUrl: String,
    val description: String,
    val logoUrl: String,
    val displayName: String,
    val hasRecentlyPlayed: Boolean,
    val hasLiveGames: Boolean,
    val isVideoRailEnabled: Boolean,
    val isVideoStationOverride: Boolean,
    val brandId: String,
) {
    /**
     * A video station is shown as a card only, never as a pager page of its own.
     */
    val isVideoStation: Boolean
        get() = isVideoStationOverride
}
