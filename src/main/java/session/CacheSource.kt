package session

/**
 * Podcast discovery (brand rails and their podcasts), stored in the database and refreshed from
 * the API.
 */
interface CacheSource {
    /**
     * Fetches the discovery rails into the database.
     */
    suspend fun sync()
}
