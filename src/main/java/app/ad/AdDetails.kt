package app.ad

/**
 * Details of an advertisement.
 */
data class AdDetails(
    val duration: Double,
    val adId: String? = null,
    val czId: String? = null,
    val interactiveUrl: String? = null,
    val oblenoContext: String? = null,
    val hasCompanion: Boolean = false
)
