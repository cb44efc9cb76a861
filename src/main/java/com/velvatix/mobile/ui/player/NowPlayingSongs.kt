/*
 * Sends the now-playing songs of a media item's station into a flow collector, each mapped to a UI
 * model; when now-playing is disabled for that media, nothing is emitted.
 */
package com.velvatix.mobile.ui.player

import app.media.NbMedia
import com.velvatix.mobile.ui.player.now_playing.toUiModel
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any>.nowPlayingSongs(viewModel: NativeFullscreenPlayerViewModel, media: NbMedia) {
    val songs = if (viewModel.checkNowPlayingEnabled(media)) {
        // One clock reading is shared by every mapped song.
        val now = ZonedDateTime.now(viewModel.clock)
        viewModel.nowPlayingRepository.getNowPlayingList(media.stationIdValue)
            .map { song ->
                song.toUiModel(now)
            }
    } else emptyList()
    emitAll(
        songs.asFlow(),
    )
}
