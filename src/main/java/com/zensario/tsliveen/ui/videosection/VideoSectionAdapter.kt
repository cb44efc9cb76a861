/*
 * Shows videos grouped under separator headings in a RecyclerView, using one of two row kinds for
 * each model. getItemViewType picks the row kind from the model's subclass, onCreateViewHolder
 * inflates the layout for that kind, and onBindViewHolder casts the model to the type that holder
 * expects, so the three must stay in step. Submitted lists are diffed with
 * BrightCoveVideosComparator, and tapping a video row passes its video to the constructor's
 * onClick callback.
 */
package com.zensario.tsliveen.ui.videosection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.LiveGamesSeparatorItemBinding
import com.zensario.tsliveen.databinding.VideoListItemBinding
import com.zensario.tsliveen.ui.videosection.data.VideoSectionAdapterModel
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

class VideoSectionAdapter(
    private val onClick: (video: BrightCoveVideo) -> Unit,
) : ListAdapter<VideoSectionAdapterModel, RecyclerView.ViewHolder>(BrightCoveVideosComparator) {

    /**
     * Videos map to ITEM and separators to SEPARATOR; any other model subclass also maps to ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is VideoSectionAdapterModel.Video -> ITEM
            is VideoSectionAdapterModel.SeparatorItem -> SEPARATOR
            else -> ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position) ?: return

        // The holder's class decides which cast is made; the cast holds because the holder was
        // created from the view type of a model of that same subclass.
        if(holder is VideoSectionViewHolder){
            val videoAdapter = model as VideoSectionAdapterModel.Video
            holder.bind(videoAdapter.data)
        } else if(holder is VideoSeparatorViewHolder){
            val separatorItemModel = model as VideoSectionAdapterModel.SeparatorItem
            holder.bind(separatorItemModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than ITEM, including SEPARATOR, gets a separator row.
        if(viewType == ITEM){
            val binding = VideoListItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            viewHolder = VideoSectionViewHolder(binding)
        } else {
            val binding = LiveGamesSeparatorItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            viewHolder = VideoSeparatorViewHolder(binding)
        }
        return viewHolder
    }


    inner class VideoSectionViewHolder(
        private val binding: VideoListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Replaces what screen readers announce for the row: the given text becomes the content
         * description, and the click action is labelled with title instead of the default wording.
         */
        private fun setAccessibility(view: View, title: String, contentDescription: String) {
            val accessibilityDelegate = object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.contentDescription = contentDescription
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            title
                        )
                    )
                }
            }
            ViewCompat.setAccessibilityDelegate(view, accessibilityDelegate)
        }
        /**
         * Binding a recycled holder sets a new delegate and a new click listener, so both refer to
         * the video currently shown.
         */
        fun bind(item: BrightCoveVideo) {
            binding.videoTitle.text = item.title
            Glide.with(binding.root.context)
                .load(item.imageUrl)
                .into(binding.videoImage)
            // The click action is labelled with a shared string resource, while the video title is
            // read as the description.
            setAccessibility(binding.root, binding.root.context.getString(R.string.news_action_accessibility), item.title)
            binding.root.setOnClickListener {
                onClick(item)
            }
        }
    }

    inner class VideoSeparatorViewHolder(
        private val binding: LiveGamesSeparatorItemBinding,
    ) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: VideoSectionAdapterModel.SeparatorItem) {
            binding.title.text = item.title
        }
    }

    object BrightCoveVideosComparator : DiffUtil.ItemCallback<VideoSectionAdapterModel>() {
        /**
         * Rows are the same item when both are videos with equal videoId or both are separators
         * with equal title; a video and a separator never match.
         */
        override fun areItemsTheSame(
            oldItem: VideoSectionAdapterModel,
            newItem: VideoSectionAdapterModel,
        ): Boolean {
            return if(oldItem is VideoSectionAdapterModel.Video && newItem is VideoSectionAdapterModel.Video) {
                oldItem.data.videoId == newItem.data.videoId
            } else if(oldItem is VideoSectionAdapterModel.SeparatorItem && newItem is VideoSectionAdapterModel.SeparatorItem){
                oldItem.title == newItem.title
            } else
                false
        }

        /**
         * For example, two videos with the same videoId but different data are the same item with
         * changed contents, so that row is rebound; separators compare only by title, so a
         * matching pair counts as unchanged.
         */
        override fun areContentsTheSame(
            oldItem: VideoSectionAdapterModel,
            newItem: VideoSectionAdapterModel,
        ): Boolean {
           return if(oldItem is VideoSectionAdapterModel.Video && newItem is VideoSectionAdapterModel.Video) {
                oldItem.data == newItem.data
            } else if(oldItem is VideoSectionAdapterModel.SeparatorItem && newItem is VideoSectionAdapterModel.SeparatorItem){
                oldItem.title == newItem.title
            } else
                false
        }
    }

    companion object {
        const val ITEM = 1
        const val SEPARATOR = 0
    }
}
