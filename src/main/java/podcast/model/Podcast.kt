/*
 * Holds one show's id, artwork URL, title and description; the getters below only return these
 * fields and store nothing.
 */
package podcast.model

/**
 * A podcast (show) of a discovery rail.
 */
data class Podcast(
    val id: String,
    val imageUrl: String,
    val title: String,
    val description: String,
) {
    // The same values under the names the podcast screens and adapters read.
    val podcastId: String get() = id
    val name: String get() = title
    val artwork: String get() = imageUrl
    val summary: String get() = description
}
