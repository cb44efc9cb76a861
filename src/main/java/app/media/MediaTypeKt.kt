package app.media

internal const val LIVE = "live"

/**
 * Contains a space, unlike the object name.
 */
internal const val CATCH_UP = "catch up"
internal const val PODCAST = "podcast"

/**
 * An identity match works because Live is a singleton object.
 */
internal val MediaType.isLive get() = this == MediaType.Live

/**
 * The same check in the call forms the player and view models use: media.mediaType.isLive() and isLive(mediaType).
 */
@JvmName("isLiveType")
fun MediaType.isLive(): Boolean = this == MediaType.Live

@JvmName("isLiveOf")
fun isLive(mediaType: MediaType): Boolean = mediaType == MediaType.Live
