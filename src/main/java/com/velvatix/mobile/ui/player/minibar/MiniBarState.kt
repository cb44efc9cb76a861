/*
 * Defines the closed set of states a mini bar can show: nothing, a full entry with title, optional
 * time, thumbnail and styling, or a title-only entry.
 */
package com.velvatix.mobile.ui.player.minibar

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import app.duration.PlayerAction
import app.media.MediaType

sealed class MiniBarState {
    data object Empty : MiniBarState()
    /**
     * Both content states default to PlayerAction.Play when no state is passed, and cornerRadius
     * holds a dimension resource id rather than a pixel size.
     */
    data class ShowCompleteContent(
        val showTitle: String,
        val showTime: String?,
        val thumbnailUri: Uri,
        @ColorInt val placeholderColor: Int,
        val mediaType: MediaType,
        val state: PlayerAction = PlayerAction.Play,
        @DimenRes val cornerRadius: Int,
        val hideProgressBar: Boolean = false
    ) : MiniBarState()

    data class ShowPartialContent(
        val stationTitle: String,
        val state: PlayerAction = PlayerAction.Play
    ) :
        MiniBarState()
}
