/*
 * Feeds a paged RecyclerView two kinds of rows: episode cards and a podcast header card, picked
 * per position by getItemViewType and inflated in onCreateViewHolder. EpisodeDiffCallback matches
 * rows by podcast or episode id. When only playback state or position changes, it hands an
 * EpisodeUpdate payload to the payload overload of onBindViewHolder, which touches just the play
 * button or progress views. Both holders load artwork through Glide with one shared listener, and
 * each row's accessibility goes through EpisodeAccessibilityDelegate.
 */
package app.podcasts.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvatix.mobile.core.audio.model.IdleState
import com.velvatix.mobile.ui.podcasts.episodes.EpisodeListItem
import app.binding.BarrierCardBinding
import app.binding.NewsCardBinding
import app.config2.setDebouncedClickListener
import flow.config.atSystemZone
import flow.config.formatDateTime
import podcast.model.Episode
import podcast.model.Podcast
import app.duration.PlayerAction
import app.buildconfig2.AppResources

class EpisodeAdapter(
    val onEpisodeClick: (Episode, CardView) -> Unit,
    val startTransition: () -> Unit,
    val onPlay: (Episode) -> Unit,
    val onStop: () -> Unit,
) : PagingDataAdapter<EpisodeListItem, RecyclerView.ViewHolder>(EpisodeDiffCallback) {

    /**
     * Shared by every Glide request in both holders. Calling startTransition on failure as well as
     * success lets the caller's transition start even when artwork cannot load. Returning false
     * leaves Glide to put the result on the target as usual.
     */
    private val imageListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            this@EpisodeAdapter.startTransition()
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            this@EpisodeAdapter.startTransition()
            return false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and such a row is left
        // unbound.
        val item = getItem(position) ?: return

        // The casts rely on getItemViewType having chosen the holder from the same item's kind.
        when (holder) {
            is EpisodeViewHolder -> holder.bind(item as EpisodeListItem.EpisodeModel)
            is EpisodeProgressViewHolder -> holder.bindEpisode((item as EpisodeListItem.PodcastInfoCard).podcastCard)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)

        // Apply partial updates from the diff payload, otherwise do a full bind
        if (holder is EpisodeViewHolder) {
            // Only the first payload is read. State refreshes the play button and Progress
            // refreshes the bar and remaining-time label. Anything else, including an empty list,
            // leads to the full bind.
            when (val payload = payloads.firstOrNull()) {
                is EpisodeUpdate.State -> holder.setState(payload.newState)
                is EpisodeUpdate.Progress -> {
                    holder.setProgress(payload.percentageProgress)
                    holder.setRemainingTime(payload.remainingTime)
                }

                else -> onBindViewHolder(holder, position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
    /**
     * An empty action makes EpisodeAccessibilityDelegate skip the click action, as the podcast
     * header call relies on.
     */
    private fun setAccessibilityInfo(view: View, action: String = "", description: String = "") {
        val delegate = EpisodeAccessibilityDelegate(action,description)
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    override fun getItemViewType(position: Int): Int {
        // peek reads the item without triggering a page load, unlike getItem, and a null
        // placeholder falls back to the episode type.
        return when (peek(position)) {
            is EpisodeListItem.EpisodeModel -> VIEW_TYPE_EPISODE
            is EpisodeListItem.PodcastInfoCard -> VIEW_TYPE_PROGRESS
            else -> VIEW_TYPE_EPISODE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EPISODE) {
            val binding = BarrierCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EpisodeViewHolder(binding)
        } else {
            val binding = NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EpisodeProgressViewHolder(binding)
        }
    }

    inner class EpisodeViewHolder(val binding: BarrierCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EpisodeListItem.EpisodeModel) {
            val episode = item.episode

            // Play button
            binding.included.playButton.setPlayButtonAction { onPlay(item.episode) }
            binding.included.playButton.setStopButtonAction(onStop)
            binding.included.playButton.setIdleState(IdleState.PAUSE)

            // Progress
            setProgress(item.percentageProgress)
            setRemainingTime(item.remainingTime)
            setState(item.state)

            with(binding) {
                footer.text = episode.title
                // Built from the episode id, so id 42 gives "image_42" and each card gets its own
                // transition name.
                root.transitionName = "image_${episode.id}"

                // Falls back to 180 pixels when no context or resources are reachable.
                val imageSize = root.context?.resources?.getDimensionPixelSize(AppResources.Dimens.list_image_size) ?: 180
                Glide.with(root.context).load(episode.imageUrl).override(imageSize).addListener(imageListener).into(badge)

                // Hide the play button and its children from accessibility services
                included.playButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
                subtitle.text = episode.publishDate.atSystemZone().formatDateTime()
                titleText.text = episode.description

                // Passes the root card, which carries the transition name set above, along with
                // the episode.
                root.setDebouncedClickListener { onEpisodeClick(episode, root) }

                // Accessibility description
                setAccessibilityInfo(root, root.context.resources.getString(AppResources.string.accessibility_click_action), "${episode.title} ${episode.description}")
            }
        }

        fun setProgress(progress: Int) {
            binding.included.elapsedTimeProgress.progress = progress
        }

        fun setState(state: PlayerAction) {
            binding.included.playButton.setState(state)
        }

        fun setRemainingTime(remainingTime: String) {
            binding.included.labelEpisodeDuration.text = remainingTime
        }
    }

    /**
     * Holder for the podcast header row, and it binds nothing when the podcast is null.
     */
    inner class EpisodeProgressViewHolder(private val binding: NewsCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindEpisode(podcast: Podcast?) {
            podcast?.let {
                with(binding) {
                    summaryText.text = it.name

                    // Header artwork uses its own dimension and falls back to 400 pixels without
                    // resources.
                    val imageSize = root.context?.resources?.getDimensionPixelSize(AppResources.Dimens.podcast_header_image_size) ?: 400
                    Glide.with(root.context).load(it.artwork).override(imageSize).addListener(imageListener).into(imageView)

                    titleText.text = it.summary
                    // The named argument leaves action empty, so the header gets a description but
                    // no click action.
                    setAccessibilityInfo(root, description = "${it.name} ${it.summary}")
                }
            }
        }
    }

    /**
     * Payloads produced by getChangePayload and consumed by the payload overload of
     * onBindViewHolder.
     */
    sealed interface EpisodeUpdate {
        data class Progress(val remainingTime: String, val percentageProgress: Int) : EpisodeUpdate

        data class State(val newState: PlayerAction) : EpisodeUpdate
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val VIEW_TYPE_PROGRESS = 0
        const val VIEW_TYPE_EPISODE = 1
    }

    object EpisodeDiffCallback : DiffUtil.ItemCallback<EpisodeListItem>() {
        override fun areContentsTheSame(oldItem: EpisodeListItem, newItem: EpisodeListItem): Boolean = oldItem == newItem

        /**
         * Rows of the same kind are matched by id, so an episode whose state or position changes
         * counts as the same row updated in place. Rows of different kinds fall back to equality.
         */
        override fun areItemsTheSame(oldItem: EpisodeListItem, newItem: EpisodeListItem): Boolean =
            when {
                oldItem is EpisodeListItem.PodcastInfoCard && newItem is EpisodeListItem.PodcastInfoCard -> oldItem.podcastCard.podcastId == newItem.podcastCard.podcastId

                oldItem is EpisodeListItem.EpisodeModel && newItem is EpisodeListItem.EpisodeModel -> oldItem.episode.id == newItem.episode.id

                else -> oldItem == newItem
            }

        /**
         * State is checked before position, so a change in both yields a State payload. Any other
         * change gets the default null payload and a full rebind.
         */
        override fun getChangePayload(oldItem: EpisodeListItem, newItem: EpisodeListItem): Any? =
            when {
                oldItem is EpisodeListItem.EpisodeModel && newItem is EpisodeListItem.EpisodeModel && oldItem.state != newItem.state -> EpisodeUpdate.State(newItem.state)

                // Carries the new item's precomputed remaining time and percentage.
                oldItem is EpisodeListItem.EpisodeModel && newItem is EpisodeListItem.EpisodeModel && oldItem.episode.position != newItem.episode.position -> EpisodeUpdate.Progress(newItem.remainingTime, newItem.percentageProgress)

                else -> super.getChangePayload(oldItem, newItem)
            }
    }
}
