package session

import app.model.Reel
import com.velvatix.mobile.core.common.result.DataError
import data.result.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * Reels (short videos) per brand, stored in the database and refreshed from the API.
 */
interface PlayerStateTracker {
    /**
     * The newest stored reels, at most [limit].
     */
    fun reels(limit: Int): Flow<List<Reel>>

    /**
     * A single reel: from the database when stored, else from the API.
     */
    suspend fun getReel(brandId: String, reelId: String): ApiResult<Reel, DataError>

    /**
     * Fetches the first page of a brand's reels into the database.
     */
    suspend fun fetchReels(brandId: String)
}
