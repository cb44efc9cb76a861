/*
 * Fetches the now-playing list for one station from NowPlayingService, injected as a single shared
 * instance.
 */
package com.zensario.tsliveen.ui.player.now_playing

import com.wd.mobile.core.data.model.NowPlayingItem
import com.wd.mobile.core.domain.api.NowPlayingService
import com.wd.mobile.core.domain.now_playing.NowPlayingRepository
import com.wd.mobile.core.ext.logDebug
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NowPlayingRepositoryImpl @Inject constructor(
  private val nowPlayingService: NowPlayingService
) : NowPlayingRepository {

  /**
   * Any Exception from the service is turned into an empty list. Its message is logged only if it
   * is non-null. Callers therefore see a failure and an empty station the same way.
   */
  override suspend fun getNowPlayingList(stationId: String): ArrayList<NowPlayingItem> {
    return try {
      this.nowPlayingService.getNowPlayingList(stationId)
    } catch (exception: Exception) {
      exception.message?.let { message ->
        logDebug("NowPlayingService", message)
      }

      ArrayList()
    }
  }
}
