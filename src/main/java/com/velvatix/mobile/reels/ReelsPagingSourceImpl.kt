/*
 * Pages one station's reels straight from the reelsDao source, converting each row with toModel.
 * No remote mediator is attached, so this flow does no network fetching itself.
 */
package com.velvatix.mobile.reels

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.model.Reel
import app.reel.toModel
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.network.VelvaTixService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A brand's stored reels, paged from the database (the sync keeps them fresh).
 */
class ReelsPagingSourceImpl @Inject constructor(
    private val mediaDatabase: MediaDatabase,
    private val networkApi: VelvaTixService,
) : ReelsRepository {
    override suspend fun getReels(stationId: String): Flow<PagingData<Reel>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            // Returns a new DAO source each time the Pager asks, which it does again after
            // invalidation.
            mediaDatabase.reelsDao().pagingByStationId(stationId)
        }.flow.map { page -> page.map { it.toModel() } }

    private companion object {
        /**
         * Ten rows per load; the first load defaults to three pages, so 30 rows.
         */
        const val PAGE_SIZE = 10
    }
}
