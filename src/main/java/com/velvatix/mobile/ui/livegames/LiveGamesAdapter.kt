/*
 * Shows a list that mixes live-game rows and section headers in a RecyclerView, and diffs each new
 * list through DiffCallback. getItemViewType picks a layout for each item class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. When a game's
 * contents change, DiffCallback hands over the new play state as a payload. The payload overload
 * then binds the whole row through super and applies that state to the play button. Play and stop
 * taps go to the onPlay and onStop callbacks that the caller supplies.
 */
package com.velvatix.mobile.ui.livegames

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.PlayerControlsBinding
import app.binding.LinearLabelBinding
import app.ui.listitem.ListItem
import livegame.LiveGame
import app.duration.PlayerAction
import resources.R

class LiveGamesAdapter(
    val onPlay: (LiveGame) -> Unit,
    val onStop: () -> Unit
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * There is no else branch, so this when must cover every ListItem subtype, and a new subtype
     * needs its own view type here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ListItem.LiveGameItem -> TYPE_GAME
        is ListItem.SeparatorItem -> TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_GAME gets a header holder.
        return if (viewType == TYPE_GAME) {
            LiveGameViewHolder(PlayerControlsBinding.inflate(inflater, parent, false))
        } else {
            HeaderViewHolder(LinearLabelBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // These casts hold only while getItemViewType maps each item class to the holder built for
        // it; a mismatch throws ClassCastException.
        when (holder) {
            is LiveGameViewHolder -> holder.bind(item as ListItem.LiveGameItem)
            is HeaderViewHolder -> holder.bind(item as ListItem.SeparatorItem)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // The default super implementation calls the two-argument onBindViewHolder, so the row is
        // always bound in full before any payload is looked at.
        super.onBindViewHolder(holder, position, payloads)
        // When several changes were merged into one payload list, the last one wins: with two
        // PlayerAction payloads, the later state is applied, and only game holders take it.
        if (payloads.firstOrNull() !is PlayerAction) return
        (payloads.lastOrNull() as? PlayerAction)?.let { (holder as? LiveGameViewHolder)?.applyState(it) }
    }

    inner class LiveGameViewHolder(private val binding: PlayerControlsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem.LiveGameItem) {
            val game = item.data

            // Populate binding fields
            binding.homeTeamName.text = game.home.name
            binding.titleText.text = game.away.name
            // A live game hides the date and shows the live tag. The play button needs both a live
            // game and a non-empty mediaUrl.
            binding.dateTextView.visibility = if (item.isLive) View.GONE else View.VISIBLE
            binding.leagueTextView.visibility = if (game.league.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.liveTag.visibility = if (item.isLive) View.VISIBLE else View.GONE
            binding.playButton.visibility = if (item.isLive && !game.mediaUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Glide shows the fallback drawable when badgeUrl is null.
            Glide.with(binding.root.context)
                .load(game.home.badgeUrl)
                .fallback(item.teamFallbackDrawable)
                .into(binding.homeTeamLogo)
            Glide.with(binding.root.context)
                .load(game.away.badgeUrl)
                .fallback(item.teamFallbackDrawable)
                .into(binding.artwork)

            binding.stationLogo.setImageResource(item.stationDrawable)

            game.league?.let { binding.leagueTextView.text = it }
            binding.dateTextView.text = item.formattedDate

            // Set up the play controls
            binding.playButton.setStopButtonAction(onStop)

            // The lambda captures the item from this bind, so a recycled row reports the game it
            // was most recently bound to.
            binding.playButton.setPlayButtonAction {
                onPlay(item.data)
            }

            // The state is set after the visibility and button actions, so it starts from the
            // freshly bound row.
            applyState(item.state)
            bindAccessibility(binding.root.context, game, item.formattedDate)
        }

        fun bindAccessibility(
            context: Context,
            game: LiveGame,
            formattedDate: String,
        ) {
            // The sentences are joined in a fixed order: date and teams, then the league only when
            // it is non-empty, then exactly one of the station or no-station sentences.
            val description = buildString {
                append(context.getString(R.string.live_game_description, formattedDate, game.home.name, game.away.name))
                if (!game.league.isNullOrEmpty()) {
                    append(context.getString(R.string.live_game_league_description, game.league))
                }
                if (game.stationId == null) {
                    append(context.getString(R.string.live_game_no_station_description))
                } else {
                    append(context.getString(R.string.live_game_station_description, game.stationId))
                }
            }
            binding.root.contentDescription = description
            binding.playButton.setLabels(
                play = context.getString(R.string.play_button_play),
                pause = context.getString(R.string.play_button_pause),
                stop = context.getString(R.string.play_button_stop),
                initializing = context.getString(R.string.play_button_initializing),
                playDescription = context.getString(R.string.play_button_play_description),
                pauseDescription = context.getString(R.string.play_button_pause_description),
            )
        }

        fun applyState(state: PlayerAction) {
            binding.playButton.setState(state)
        }
    }

    inner class HeaderViewHolder(val binding: LinearLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem.SeparatorItem) { binding.label.text = binding.root.context.getString(item.title) }
    }

    object DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Games count as the same item when their mediaUrl matches, so two games with a null
         * mediaUrl match each other. Headers match by title, and a game never matches a header.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            if (oldItem is ListItem.LiveGameItem && newItem is ListItem.LiveGameItem) oldItem.data.mediaUrl == newItem.data.mediaUrl
            else if (oldItem is ListItem.SeparatorItem && newItem is ListItem.SeparatorItem) oldItem.title == newItem.title
            else false

        /**
         * Same-type items are compared with equals, so any field change, play state included,
         * marks the row as changed.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            if (oldItem is ListItem.LiveGameItem && newItem is ListItem.LiveGameItem) oldItem == newItem
            else if (oldItem is ListItem.SeparatorItem && newItem is ListItem.SeparatorItem) oldItem == newItem
            else false

        // Play-state payload for a partial rebind of a game row.
        override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? =
            if (oldItem is ListItem.LiveGameItem && newItem is ListItem.LiveGameItem) newItem.state else null
    }

    /**
     * These values must stay distinct, because onCreateViewHolder only checks for TYPE_GAME and
     * treats every other value as a header.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_GAME = 1
    }
}
