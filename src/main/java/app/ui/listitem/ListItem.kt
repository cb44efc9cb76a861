/*
 * Defines the rows of a list that mixes section separators with live game entries, so an adapter
 * can branch on the sealed subtype.
 */
package app.ui.listitem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import livegame.LiveGame
import app.duration.PlayerAction

sealed class ListItem {
    data class SeparatorItem(@StringRes val title: Int) : ListItem()
    /**
     * Holds text and drawable ids that are already resolved, ready for binding.
     */
    data class LiveGameItem(
        val data: LiveGame,
        val isLive: Boolean,
        val formattedDate: String,
        val state: PlayerAction,
        @DrawableRes val stationDrawable: Int,
        @DrawableRes val teamFallbackDrawable: Int,
        val subtitleTemplate: String,
        val titleTemplate: String
    ) : ListItem()
}
