/*
 * Stores and serves reels. fetchReels saves the first API page of a brand and records the refresh
 * time, and reels observes the stored rows. getReel reads one reel from the database or, when it
 * is absent there, from the API. fetchReels and getReel run on the injected IO dispatcher.
 */
package com.velvatix.mobile.core.data.repository

import app.evvanor.toReel
import app.model.Reel
import app.reel.toModel
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.network.VelvaTixService
import data.result.ApiResult
import dispatchers.DispatcherQualifier
import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import session.PlayerStateTracker

/**
 * Reels of each brand: pages fetched from the API are kept in the database, newest first.
 */
@Singleton
class ReelsRepositoryImpl @Inject constructor(
    private val api: VelvaTixService,
    private val db: MediaDatabase,
    private val syncPreferencesDataSource: SyncPreferencesDataSource,
    private val clock: Clock,
    @DispatcherQualifier(VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher,
) : PlayerStateTracker {

    /**
     * Each emission of the DAO flow is mapped to models again, and limit is passed straight
     * through to the DAO query.
     */
    override fun reels(limit: Int): Flow<List<Reel>> =
        db.reelsDao().observeLatest(limit).map { reels -> reels.map { it.toModel() } }

    /**
     * Failures propagate, so the caller (the sync) decides what a failed fetch means; the update
     * time moves only after the page is stored.
     */
    override suspend fun fetchReels(brandId: String) {
        withContext(dispatcher) {
            // Only page 1 is fetched, and every stored row is tagged with the brand and that page.
            val reels = api.getReelsByBrandId(brandId, FIRST_PAGE)
            db.reelsDao().insertAll(reels.map { it.toReel(brandId, FIRST_PAGE) })
            syncPreferencesDataSource.setLastReelUpdate(ZonedDateTime.now(clock))
        }
    }

    override suspend fun getReel(brandId: String, reelId: String): ApiResult<Reel, DataError> =
        withContext(dispatcher) {
            try {
                val stored = db.reelsDao().getById(reelId)
                // A stored reel wins; otherwise the API reel is mapped with page 0 and returned
                // without being stored, so a second call fetches it again.
                ApiResult.Success(stored?.toModel() ?: api.getReel(brandId, reelId).toReel(brandId, 0).toModel())
            } catch (e: HttpException) {
                // The HTTP status becomes an error value; for example, 404 gives NOT_FOUND and 401
                // falls through to UNKNOWN.
                val error = when (e.code()) {
                    403 -> DataError.Network.FORBIDDEN
                    404 -> DataError.Network.NOT_FOUND
                    500 -> DataError.Network.SERVER_ERROR
                    else -> DataError.Network.UNKNOWN
                }
                ApiResult.Error(error)
            } catch (e: Exception) {
                // Any other failure, database reads included, is reported as UNKNOWN.
                ApiResult.Error(DataError.Network.UNKNOWN)
            }
        }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
