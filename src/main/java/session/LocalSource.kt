package session

/**
 * Live stations (what is on air on each station), stored in the database and refreshed from the
 * API.
 */
interface LocalSource {
    /**
     * Fetches what is on air now into the database.
     */
    suspend fun sync()
}
