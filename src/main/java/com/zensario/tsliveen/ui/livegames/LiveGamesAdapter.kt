/*
 * Shows a RecyclerView list that mixes live-game rows with section separator rows, and each game
 * row's play button reports play and stop back through the two constructor callbacks. ListAdapter
 * diffs each submitted list with LiveGamesDiff. When a game row changes, the diff hands over the
 * new TransportControls as a payload, and the payload bind path pushes it into that row's play
 * button. The view type chosen in getItemViewType decides which holder onCreateViewHolder builds,
 * and onBindViewHolder relies on that pairing when it casts each item to its holder's model type.
 */
package com.zensario.tsliveen.ui.livegames

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.LiveGamesItemLayoutBinding
import com.zensario.tsliveen.databinding.LiveGamesSeparatorItemBinding
import com.zensario.tsliveen.ui.livegames.data.LiveGamesAdapterModel
import com.wd.mobile.core.domain.live_games.LiveGame
import com.wd.mobile.core.model.TransportControls

/**
 * onPlay receives the row's LiveGame, but onStop takes no argument, so the receiver cannot tell
 * which row asked to stop.
 */
class LiveGamesAdapter(
    val onPlay: (LiveGame) -> Unit,
    val onStop: () -> Unit,
) :
    ListAdapter<LiveGamesAdapterModel, RecyclerView.ViewHolder>(LiveGamesDiff) {

    /**
     * The when has no else branch and covers the two LiveGamesAdapterModel subtypes, so adding a
     * subtype fails to compile until that subtype gets a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LiveGamesAdapterModel.LiveGameItem -> ITEM
            is LiveGamesAdapterModel.SeparatorItem -> SEPARATOR
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return

        // The casts hold only because game items get ITEM and a LiveGameViewHolder, while
        // separators get SEPARATOR and a LiveGameSeparatorViewHolder; a mismatched pair throws
        // ClassCastException.
        return when (holder) {
            is LiveGameViewHolder -> holder.bind(item as LiveGamesAdapterModel.LiveGameItem)
            is LiveGameSeparatorViewHolder -> holder.bind(item as LiveGamesAdapterModel.SeparatorItem)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only ITEM is tested, so SEPARATOR (0) and any other view type get a separator holder.
        if (viewType == ITEM) {
            // attachToParent is false because RecyclerView adds the view itself; parent is passed
            // so the root's layout params are resolved against it.
            val binding = LiveGamesItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LiveGameViewHolder(binding)
        }
        val binding = LiveGamesSeparatorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LiveGameSeparatorViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation forwards to the two-argument onBindViewHolder, so the full bind
        // runs on every call, whether a payload is present or not; the payload state is then
        // applied on top.
        super.onBindViewHolder(holder, position, payloads)

        // Only the first payload is read, and an empty list or a first payload of another type
        // stops here. Example: a game whose state changed arrives with payloads [newState], and
        // that state reaches updateState.
        if (payloads.firstOrNull() !is TransportControls) return


        (payloads.first() as? TransportControls)?.let { transportControls ->
            when(holder) {
                is LiveGameViewHolder -> holder.updateState(transportControls)
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * ITEM marks game rows and SEPARATOR marks separator rows.
         */
        const val ITEM = 1
        const val SEPARATOR = 0
    }

    inner class LiveGameSeparatorViewHolder(
        private val binding: LiveGamesSeparatorItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LiveGamesAdapterModel.SeparatorItem) {
            // item.title is a string resource id, resolved with the row's own context each time
            // the row is bound.
            binding.title.text = binding.root.context.getString(item.title)
        }

    }

    inner class LiveGameViewHolder(
        private val binding: LiveGamesItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LiveGamesAdapterModel.LiveGameItem) {
            val liveGame = item.data

            binding.apply {
                // Glide loads each team badge into its image view, and the fallback shows
                // teamFallbackDrawable when the badge URL is null.
                Glide.with(root.context).load(liveGame.home.badgeUrl).fallback(liveGame.teamFallbackDrawable).into(binding.homeImage)
                Glide.with(root.context).load(liveGame.away.badgeUrl).fallback(liveGame.teamFallbackDrawable).into(binding.awayImage)
                stationImage.setImageResource(liveGame.stationDrawable)
                homeTextView.text = liveGame.home.name
                awayTextView.text = liveGame.away.name
                // The date and the live tag never show together: a live game shows the tag, and
                // any other game shows its date. The play button needs both isLive and a non-empty
                // mediaUrl.
                dateTextView.isVisible = item.isLive.not()
                leagueTextView.isVisible = liveGame.league.isNullOrEmpty().not()
                liveTag.isVisible = item.isLive
                playButton.isVisible = item.isLive && liveGame.mediaUrl.isNullOrEmpty().not()

                // For a null league the text from an earlier bind of this recycled view stays in
                // place, but the view is hidden in that case.
                if (liveGame.league != null) {
                    leagueTextView.text = liveGame.league
                }
                dateTextView.text = item.formattedDate
                // Both actions are set again on every bind, so a recycled holder calls back with
                // this row's item and not with a previous row's item.
                playButton.apply {
                    setStopButtonAction(onStop)
                    setPlayButtonAction { onPlay(item.data) }
                }
                // Applies the item's state during a full bind, so the button matches what a
                // payload bind would set.
                updateState(item.state)
            }

            setAccessibility(binding.root.context, liveGame, item.formattedDate)
        }

        private fun setAccessibility(
            context: Context,
            liveGame: LiveGame,
            formattedDate: String
        ) {
            // The description is built by appending parts: the date and both team names, then a
            // league part only when the league is non-empty, then one of two station parts chosen
            // by whether stationId is null.
            var accessibilityText = context.getString(
                R.string.live_games_accessibility_date_and_teams,
                formattedDate,
                liveGame.home.name,
                liveGame.away.name
            )
            if (liveGame.league.isNullOrEmpty().not()) {
                accessibilityText += context.getString(
                    R.string.live_games_accessibility_league,
                    liveGame.league
                )
            }
            accessibilityText += if (liveGame.stationId == null) {
                context.getString(R.string
                    .live_games_accessibility_live_no_station)
            } else {
                context.getString(
                    R.string.live_games_accessibility_live_station,
                    liveGame.stationId
                )
            }

            // Overwrites any description left from an earlier bind of this recycled view.
            binding.root.contentDescription = accessibilityText

            // Six strings in three pairs, each a label followed by a description, for the play,
            // pause and stop states in that order.
            binding.playButton.setAccessibilityText(
                context.getString(R.string.player_play_button_play_accessibility),
                context.getString(
                    R.string.player_play_button_play_description_accessibility
                ),
                context.getString(R.string.player_play_button_pause_accessibility),
                context.getString(
                    R.string.player_play_button_pause_description_accessibility
                ),
                context.getString(R.string.player_play_button_stop_accessibility),
                context.getString(
                    R.string.player_play_button_stop_description_accessibility
                )
            )
        }

        /**
         * Called from bind with item.state and from the payload path with the state the diff
         * supplies.
         */
        fun updateState(state: TransportControls) {
            binding.playButton.setState(state)
        }
    }

    /**
     * Game rows match by mediaUrl and separators by title id, and a game never matches a
     * separator. Two games whose mediaUrl values are both null count as the same item.
     */
    object LiveGamesDiff : DiffUtil.ItemCallback<LiveGamesAdapterModel>() {

        override fun areItemsTheSame(
            oldItem: LiveGamesAdapterModel,
            newItem: LiveGamesAdapterModel
        ): Boolean {
            return when {
                oldItem is LiveGamesAdapterModel.LiveGameItem
                        && newItem is LiveGamesAdapterModel.LiveGameItem -> {
                    oldItem.data.mediaUrl == newItem.data.mediaUrl
                }
                oldItem is LiveGamesAdapterModel.SeparatorItem
                        && newItem is LiveGamesAdapterModel.SeparatorItem -> {
                    oldItem.title == newItem.title
                }
                else -> false
            }
        }

        /**
         * Uses the models' equals. A game compared with a separator is never equal.
         */
        override fun areContentsTheSame(
            oldItem: LiveGamesAdapterModel,
            newItem: LiveGamesAdapterModel
        ): Boolean {
            return when {
                oldItem is LiveGamesAdapterModel.LiveGameItem
                        && newItem is LiveGamesAdapterModel.LiveGameItem -> {
                    oldItem == newItem
                }
                oldItem is LiveGamesAdapterModel.SeparatorItem
                        && newItem is LiveGamesAdapterModel.SeparatorItem -> {
                    oldItem == newItem
                }
                else -> false
            }
        }

        /**
         * DiffUtil calls this only when areItemsTheSame is true and areContentsTheSame is false.
         * Any content change in a game yields its new state as the payload, and the full bind that
         * runs first still refreshes the other fields. Separators return null and so arrive with
         * an empty payload list.
         */
        override fun getChangePayload(
            oldItem: LiveGamesAdapterModel,
            newItem: LiveGamesAdapterModel
        ): Any? {
            return when {
                oldItem is LiveGamesAdapterModel.LiveGameItem
                        && newItem is LiveGamesAdapterModel.LiveGameItem -> {
                    newItem.state
                }
                else -> null
            }
        }
    }
}
