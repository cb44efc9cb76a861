/*
 * Renders schedule entries as cards in a RecyclerView and forwards play and stop requests to the
 * two callbacks supplied by the owner. Submitted lists are diffed by ScheduleDiffCallback, which
 * matches entries on stream URL, title, start and placeholder URL. When only progress, remaining
 * time or player action differ, the callback produces a MediaBarChange payload. onBindViewHolder
 * then sends that payload to bindState and bindProgress instead of a full bind, so the image load
 * and accessibility setup are skipped. Tap handling depends on TalkBack: when it is off the play
 * button handles taps, and when it is on the whole card does.
 */
package com.velvatix.mobile.ui.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.net.toUri
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import accessibility.isTalkBackEnabled
import app.binding.BarrierCardBinding
import designsystem.R
import app.duration.PlayerAction
import app.schedule.EpisodeData
import com.bumptech.glide.Glide
import com.velvatix.mobile.core.audio.model.IdleState
import com.velvatix.mobile.core.designsystem.component.PlayButtonView
import com.velvatix.mobile.utils.setIdResource

/**
 * Adapter for rendering the list of schedule items. Supports efficient updates
 * using payloads (e.g. play/pause state & progress) so RecyclerView can avoid
 * full re-binding for small changes.
 */
class SchedulesAdapter(
    private val onStopClick: () -> Unit,
    private val onPlayClick: (EpisodeData) -> Unit,
    ) : ListAdapter<ScheduleItem, SchedulesAdapter.ScheduleItemViewHolder>(ScheduleDiffCallback) {

    /** Holder that binds domain `ScheduleItem` to the card layout. */
    inner class ScheduleItemViewHolder(val binding: BarrierCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Full bind that styles the card, loads the image, sets up the playback bar, fills the
         * texts and sets accessibility. The accessibility description is built last because it
         * reads the three text views after they have been filled.
         */
        fun bind(item: ScheduleItem) {
            val scheduledEpisode = item.show

            // Square target size in pixels, passed to Glide's override so every image is requested
            // at the same width and height.
            val size = binding.root.context.resources.getDimensionPixelSize(R.dimen.schedule_image_size)
            binding.secondCard.cardElevation = 0f
            binding.secondCard.radius = binding.secondCard.context.resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat()
            binding.secondCard.setCardBackgroundColor(item.backgroundColor)

            //Setting image
            var padding = 0
            // An empty image URL means the placeholder image is shown, and it gets inset padding.
            // Otherwise the padding is set back to 0, because a recycled view may still carry the
            // previous item's padding.
            if (scheduledEpisode.imageUrl.isEmpty()) {
                padding = binding.root.context.resources.getDimensionPixelSize(R.dimen.image_placeholder_padding)
            }
            binding.image.setPadding(padding, padding, padding, padding)
            // Falls back to the item's placeholder URI when the episode has no image; otherwise
            // the episode's string is parsed as a URI.
            val imageUrl = if (scheduledEpisode.imageUrl.isEmpty()) item.placeholderUrl else scheduledEpisode.imageUrl.toUri()

            //a CircularProgressDrawable is passed as placeholder
            Glide.with(binding.root.context).load(imageUrl).override(size).placeholder(createLoadingIndicator()).circleCrop().into(binding.image)

            //display player ui
            val isStreamingLive = item.isLive()
            // bindPlaybackState can return early and skip its own bindState call, so bindState
            // runs again here to keep the button in step with mediaType in every case.
            bindPlaybackState(item)
            bindState(item.mediaType)

            binding.footer.text = scheduledEpisode.title
            binding.subtitle.text = item.scheduleTimeText
            binding.titleText.text = scheduledEpisode.description
            // The badge is shown only for live items; GONE also removes its layout space.
            binding.badge.visibility = if (isStreamingLive) View.VISIBLE else View.GONE

            //setting background depending on state
            if (isStreamingLive) {
                // Both branches set a background, so a recycled view never keeps the colour of a
                // previously bound live item.
                binding.root.setBackgroundResource(R.color.live_background)
            } else {
                binding.root.setBackgroundResource(R.color.item_accent)
            }

            //Setting accessibility
            applyAccessibility(
                view = binding.root,
                label = binding.root.context.getString(R.string.schedule_item_action_label),
                contentDescription = "${binding.footer.text} ${binding.subtitle.text} ${binding.titleText.text}"
            )
        }

        /**
         * Builds a fresh spinner for each bind, used as Glide's placeholder while the image loads.
         * It is tinted with item_accent through SRC_ATOP and started at once so that it animates.
         */
        fun createLoadingIndicator(): CircularProgressDrawable {
            val progressDrawable = CircularProgressDrawable(binding.image.context).apply {
                strokeWidth = progressStrokeWidth
                centerRadius = progressCenterRadius
                setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(binding.image.context, R.color.item_accent),
                        BlendModeCompat.SRC_ATOP
                    )
                )
                start()
            }
            return progressDrawable
        }

        /**
         * Replaces the view's accessibility delegate on every bind, so the announced description
         * and click label always belong to the current item.
         */
        private fun applyAccessibility(
            view: View,
            label: String,
            contentDescription: String? = null
        ) {
            ViewCompat.setAccessibilityDelegate(
                view,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)

                        // A null or empty description leaves the node's default description in
                        // place.
                        contentDescription?.takeIf { it.isNotEmpty() }?.let {
                            info.contentDescription = contentDescription
                        }
                        // Gives the click action a custom label, which screen readers announce as
                        // what activating the card does.
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                label
                            )
                        )
                    }
                })
        }

        /**
         * Shows or hides the playback bar and wires up taps. It returns early with the bar hidden
         * when there is nothing to play.
         */
        fun bindPlaybackState(scheduleItem: ScheduleItem) {
            val isStreamingLive = scheduleItem.isLive()
            val ignoreBinding = scheduleItem.ignorePlayback

            //hiding ui due to not relevant content
            if (scheduleItem.show.streamUrl.isEmpty() && !isStreamingLive || ignoreBinding) {
                // Reached when ignorePlayback is set, or when the stream URL is empty and the item
                // is not live. Because && binds before ||, a live item with an empty URL still
                // shows the bar. The click listener is cleared so that a recycled card does
                // nothing on tap.
                binding.included.root.visibility = View.GONE
                binding.root.setOnClickListener(null)
                return
            }
            binding.included.root.visibility = View.VISIBLE

            //========== Base Setup =========
            //Status Icon
            val playButton = binding.included.playButton
            // Live items idle in STOP, and all other items idle in PAUSE.
            playButton.setIdleState(
                when (isStreamingLive) {
                    true -> IdleState.STOP
                    false -> IdleState.PAUSE
                }
            )
            //hiding it and its descendants from accessibility services
            playButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)

            //Play Button
            val context = playButton.context
            // With TalkBack off, the button handles taps directly. With TalkBack on, the button is
            // hidden from accessibility and the card's own click listener takes over below.
            if (!context.isTalkBackEnabled()) {
                playButton.setPlayButtonAction { handlePlayClick(playButton, this@SchedulesAdapter, scheduleItem) }

                //Stop Action
                playButton.setStopButtonAction { handleStopClick(playButton, this@SchedulesAdapter) }
            }

            // Initial layout state
            bindState(scheduleItem.mediaType)

            //Making the whole item clickable when talkback is enabled
            if (binding.root.context.isTalkBackEnabled()) {
                binding.root.setOnClickListener { handleItemClick(scheduleItem, this@SchedulesAdapter, it) }
            }

            // INVISIBLE rather than GONE keeps the layout space of the progress views for live
            // items, which have no progress to show.
            val visibilityValue = if (isStreamingLive) View.INVISIBLE else View.VISIBLE
            binding.included.elapsedTimeProgress.visibility = visibilityValue
            binding.included.labelEpisodeDuration.visibility = visibilityValue
            // Progress is written only for non-live items, since a live item's progress views stay
            // invisible.
            if (!isStreamingLive) {
                bindProgress(scheduleItem.progressPercent, scheduleItem.progressText)
            }
        }

        /**
         * Called both from full binds and from MediaBarChange payload binds.
         */
        fun bindProgress(percentageProgress: Int, remainingTime: String) {
            binding.included.elapsedTimeProgress.progress = percentageProgress
            binding.included.labelEpisodeDuration.text = remainingTime
        }

        /**
         * setState is called only when the action differs from the button's current one, so
         * repeated binds with the same mediaType leave the button untouched.
         */
        fun bindState(state: PlayerAction) {
            if (state != binding.included.playButton.state) {
                binding.included.playButton.setState(state)
            }
        }

        /**
         * Sets the play id on the button before the callback runs, then forwards the episode to
         * onPlayClick.
         */
        private fun handlePlayClick(
            playButton: PlayButtonView,
            adapter: SchedulesAdapter,
            scheduleItem: ScheduleItem,
        ) {
            //Setting resource id on the button
            playButton.setIdResource(R.id.play_button_play)
            adapter.onPlayClick.invoke(scheduleItem.show)
        }

        /**
         * Mirrors handlePlayClick for stopping: the stop id is set first, then onStopClick is
         * invoked.
         */
        private fun handleStopClick(
            playButton: PlayButtonView,
            adapter: SchedulesAdapter,
        ) {
            //Setting resource id on the button
            playButton.setIdResource(R.id.play_button_stop)
            adapter.onStopClick.invoke()
        }

        /**
         * Used only when TalkBack is on. For example, if the button state is PlayerAction.Play, a
         * card tap asks to play this show; any other state sends a stop request.
         */
        private fun handleItemClick(
            scheduleItem: ScheduleItem,
            adapter: SchedulesAdapter,
            view: View?
        ) {
            if (binding.included.playButton.state == PlayerAction.Play) {
                adapter.onPlayClick.invoke(scheduleItem.show)
            } else {
                adapter.onStopClick.invoke()
            }
        }
    }

    companion object {
        /**
         * Passed to CircularProgressDrawable as its stroke width and centre radius, both in
         * pixels.
         */
        const val progressStrokeWidth = 30f
        const val progressCenterRadius = 5.0f
    }

    /**
     * Empty payloads, or a last payload that is not a MediaBarChange, fall through to a full bind.
     * Only the last payload is read; each MediaBarChange carries complete new values, so the last
     * one alone brings the bar up to date.
     */
    override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.lastOrNull() is ScheduleChange.MediaBarChange) {
            (payloads.last() as ScheduleChange.MediaBarChange).apply {
                holder.bindState(newState)
                holder.bindProgress(newPercentageProgress, newRemainingTime)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleItemViewHolder {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        val binding = BarrierCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object ScheduleDiffCallback : DiffUtil.ItemCallback<ScheduleItem>() {
        /**
         * True only when progress, remaining time, player state, live status, time text,
         * description and background colour all match. Image fields are not compared here.
         */
        override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
            return oldItem.progressPercent == newItem.progressPercent
                    && oldItem.progressText == newItem.progressText
                    && oldItem.mediaType == newItem.mediaType
                    && oldItem.isLive() == newItem.isLive()
                    && oldItem.scheduleTimeText == newItem.scheduleTimeText
                    && oldItem.show.description == newItem.show.description
                    && oldItem.backgroundColor == newItem.backgroundColor
        }

        /**
         * Decides the identity of an entry. Matching stream URL, title, start and placeholder URL
         * mean the same card, so DiffUtil keeps its position and compares contents instead of
         * treating it as removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
            return oldItem.show.streamUrl == newItem.show.streamUrl
                    && oldItem.show.title == newItem.show.title
                    && oldItem.show.start == newItem.show.start
                    && oldItem.placeholderUrl == newItem.placeholderUrl
        }

        /**
         * Returns the default null when progress, remaining text and action all match, which makes
         * RecyclerView do a full bind. Otherwise it returns the new values. For example, progress
         * going from 40 to 41 yields MediaBarChange(newPercentageProgress = 41), while a changed
         * description alone yields null.
         */
        override fun getChangePayload(oldItem: ScheduleItem, newItem: ScheduleItem): Any? {
            return if (oldItem.progressPercent == newItem.progressPercent
                && oldItem.progressText == newItem.progressText
                && oldItem.mediaType == newItem.mediaType
            ) {
                super.getChangePayload(oldItem, newItem)
            } else {
                ScheduleChange.MediaBarChange(
                    newState = newItem.mediaType,
                    newPercentageProgress = newItem.progressPercent,
                    newRemainingTime = newItem.progressText
                )
            }
        }
    }

    /**
     * Marker type for the payloads that onBindViewHolder recognises for partial binds.
     */
    interface ScheduleChange {
        /**
         * Diff information for partial updates to the media bar.
         */
        data class MediaBarChange(
            val newState: PlayerAction,
            val newPercentageProgress: Int,
            val newRemainingTime: String
        ) : ScheduleChange
    }
}
