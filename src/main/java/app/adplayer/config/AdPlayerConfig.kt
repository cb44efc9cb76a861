package app.adplayer.config

/** What the SDK's own ad player is created with, when the app hands in none. */
data class AdPlayerConfig(
    val supportsVast: Boolean,
    val supportsCaching: Boolean,
    val minBufferForIaW: Double?,
    val isInsightEnabled: Boolean
)
