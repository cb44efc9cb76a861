package session

import podcast.model.Episode

/**
 * Podcast discovery (brand rails and their podcasts), stored in the database and refreshed from
 * the API.
 */
interface CacheSource {
    /**
     * Fetches the discovery rails into the database.
     */
    suspend fun sync()

    /**
     * The stored episode, or null when it is not in the database.
     */
    suspend fun getEpisodeById(podcastId: String, episodeId: String): Episode?
}
