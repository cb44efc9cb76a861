/*
 * Shows live cards in a RecyclerView, drawing each one as either an audio card or a video card.
 * Binding reads the item at the given position and chooses a branch by card type. Each branch sets
 * the card's colours, labels and play icon, and sends clicks to one of the two constructor
 * callbacks. Images come from a URL through Glide. When the URL is empty or the load fails,
 * showFallbackImage places a local resource instead. Diffing treats items as the same when both id
 * and card type match, and any change to content rebinds the card.
 */
package com.velvatix.mobile.ui.evvanor

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleCardBinding
import app.buildconfig.ResourceIds
import app.buildconfig2.AppResources
import app.duration.PlayerAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

/**
 * Adapter for the audio and video cards of the listen live screen.
 */
class CardsAdapter(
    private val videoItemClick: (LiveCardUiModel) -> Unit,
    private val evvaNorItemClick: (LiveCardUiModel) -> Unit,
): ListAdapter<LiveCardUiModel, CardsAdapter.CardViewHolder>(CardDiffCallback()) {

    /**
     * This is an inner class so bind can call the adapter's getItem. It keeps one inflated card
     * binding, which is reused across positions as the list scrolls.
     */
    inner class CardViewHolder(
        val binding: ArticleCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        @OptIn(UnstableApi::class)
        fun bind(position: Int) {
            // bind looks up the item itself instead of receiving it, so the position must be valid
            // in the current list.
            val item = getItem(position)

            val isAudio = item.cardType == CardType.Audio

            // --- View Visibility ---
            binding.thumbnail.isVisible = isAudio
            binding.titleText.isVisible = isAudio
            binding.presenterIv.isVisible = isAudio

            // Holders are recycled between audio and video items, so each branch sets its own
            // click listener, background, button icon, label and play visibility.
            if (item.cardType == CardType.Audio) {
                // When this id is null, no background image is set here.
                item.smallCardBgImageId?.let { binding.thumbnailIv.setImageResource(it) }
                // Bind Views
                binding.thumbnail.setImageResource(item.logoId)
                binding.titleText.text = item.shortTitle

                // Set text size after layout
                binding.titleText.post {
                    // This runs in post, after layout, because lineCount is 0 until the TextView
                    // has been laid out.
                    val lineCount = binding.titleText.lineCount
                    val maxLines = MAX_TITLE_LINES
                    // For example, a title that wraps to exactly 4 lines is set to 14dp, while a
                    // 3-line title keeps its current size.
                    if (lineCount == maxLines) {
                        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_TEXT_SIZE)
                    }
                }

                binding.titleText.setTextColor(ContextCompat.getColor(binding.root.context, item.titleColor))
                binding.root.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, item.bgColorId))

                // Taps on an audio card go to evvaNorItemClick, and the video branch wires
                // videoItemClick instead.
                binding.root.setOnClickListener { evvaNorItemClick(item) }


                // Any state other than PlayerAction.Play shows the playing label and the
                // animation. INVISIBLE keeps the icon's layout space while it is hidden.
                if (item.state != PlayerAction.Play) {
                    // Button text and visibility
                    binding.contentBinding.title.setText(AppResources.string.playingLabel)

                    binding.contentBinding.playIcon.visibility = View.INVISIBLE
                    binding.contentBinding.playAnimation.visibility = View.VISIBLE
                } else {
                    // Button text and visibility
                    binding.contentBinding.title.setText(ResourceIds.Strings.playLabel)

                    binding.contentBinding.playIcon.visibility = View.VISIBLE
                    binding.contentBinding.playAnimation.visibility = View.GONE
                }

                // The icon is set after the visibility choice so the audio drawable replaces any
                // video icon left from an earlier bind.
                binding.contentBinding.playIcon.setImageResource(
                    ResourceIds.Drawables.audioPlayIcon
                )
                // Audio cards load into presenterIv, while the video branch loads into
                // thumbnailIv.
                loadImage(item.image, binding.presenterIv, item.fallbackImageSmallCards, item.cardType)
            } else {
                binding.root.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, AppResources.color.videoCardBackground))
                binding.root.setOnClickListener { videoItemClick(item) }

                binding.contentBinding.playIcon.setImageResource(ResourceIds.Drawables.videoPlayIcon)
                binding.contentBinding.title.setText(ResourceIds.Strings.videoLabel)
                // Video cards show the static icon and never the playing animation.
                binding.contentBinding.playIcon.visibility = View.VISIBLE
                binding.contentBinding.playAnimation.visibility = View.GONE

                // Video Cell
                loadImage(item.image, binding.thumbnailIv, item.fallbackImageSmallCards, item.cardType)
            }

        }

        fun loadImage(url: String?, view: AppCompatImageView, fallbackRes: Int, type: CardType) {
            // A null or empty URL skips Glide and goes straight to the fallback.
            if (!url.isNullOrEmpty()) {
                // The target is made visible first, because showFallbackImage may have hidden
                // presenterIv on an earlier bind.
                view.visibility = View.VISIBLE
                Glide.with(view.context)
                    .load(url)
                    .centerCrop()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            showFallbackImage(fallbackRes, type)
                            // Returning false lets Glide continue its own failure handling on the
                            // target after the fallback is shown.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: com.bumptech.glide.request.target.Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A successful load shows presenterIv for non-video cards and hides
                            // fallbackIv, whichever view received the image.
                            binding.presenterIv.isVisible = type != CardType.Video
                            binding.fallbackIv.isVisible = false
                            // Returning false lets Glide set the drawable on the target itself.
                            return false
                        }
                    })
                    .into(view)
            } else {
                showFallbackImage(fallbackRes, type)
            }
        }

        fun showFallbackImage(imageRes: Int, type: CardType) {
            // The presenter image is hidden for both card types, and only audio cards reveal
            // fallbackIv.
            binding.presenterIv.isVisible = false
            binding.fallbackIv.isVisible = type == CardType.Audio

            // Audio fallbacks go to the separate fallback view, while video fallbacks replace the
            // thumbnail image directly.
            if (type == CardType.Audio) {
                binding.fallbackIv.setImageResource(imageRes)
            } else {
                //Small Video Cell
                binding.thumbnailIv.setImageResource(imageRes)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewHolder {
        val binding = ArticleCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so a partial update rebinds the whole card.
        onBindViewHolder(holder, position)
    }

    /**
     * DiffUtil comparator for efficient RecyclerView updates.
     */
    class CardDiffCallback : DiffUtil.ItemCallback<LiveCardUiModel>() {
        /**
         * An item with the same id but a different card type counts as a different item, so
         * DiffUtil removes and inserts it instead of rebinding in place.
         */
        override fun areItemsTheSame(
            oldItem: LiveCardUiModel,
            newItem: LiveCardUiModel
        ): Boolean =
            oldItem.id == newItem.id && oldItem.cardType == newItem.cardType


        /**
         * Any changed field, such as the play state, colors or logo, rebinds the card in place.
         */
        override fun areContentsTheSame(
            oldItem: LiveCardUiModel,
            newItem: LiveCardUiModel
        ): Boolean =
            oldItem == newItem

    }

    companion object {
        // Title text size in dp, applied when the title reaches MAX_TITLE_LINES lines
        const val TITLE_TEXT_SIZE = 14f
        /**
         * This value is compared with the title's lineCount after layout in bind.
         */
        const val MAX_TITLE_LINES = 4
    }
}
