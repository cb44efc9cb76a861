package session

/**
 * Reels (short videos) per brand, stored in the database and refreshed from the API.
 */
interface PlayerStateTracker {
    /**
     * Fetches the first page of a brand's reels into the database.
     */
    suspend fun fetchReels(brandId: String)
}
