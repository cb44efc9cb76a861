package settings

/**
 * The device's Google advertising id, sent with analytics events and ad requests.
 */
interface GetGoogleAdId {
    /**
     * @return the id, or the all-zero id when it cannot be read
     */
    suspend fun getAdId(): String
}
