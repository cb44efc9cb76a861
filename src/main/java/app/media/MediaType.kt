/*
 * Three media kinds as singletons, each printing its lowercase label constant.
 */
package app.media

sealed class MediaType {
    object Live : MediaType()

    object CatchUp : MediaType()

    object Podcast : MediaType()

    override fun toString(): String = when (this) {
        is Live -> LIVE
        is CatchUp -> CATCH_UP
        is Podcast -> PODCAST
    }
}
