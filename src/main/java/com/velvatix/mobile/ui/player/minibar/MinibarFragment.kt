/*
 * Drives the mini player bar, forwarding play and stop taps to the view model and bar taps to
 * full-screen navigation. While the view is at least STARTED, two flows from the view model redraw
 * it. applyState shows or hides views for each state variant and fills in text, the play button,
 * the thumbnail and the accessibility description. The percentage flow separately sets the
 * progress bar's value and visibility, so the bar's visibility is whatever the latest write from
 * either collector left.
 */
package com.velvatix.mobile.ui.player.minibar

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velvatix.mobile.R
import com.velvatix.mobile.core.audio.model.IdleState
import com.velvatix.mobile.databinding.FragmentMinibarPlayerBinding
import com.velvatix.mobile.utils.isAndroidResourceUri
import dagger.hilt.android.AndroidEntryPoint
import app.ui.accessibility.setAccessibilityAction
import app.ui.accessibility.viewBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.media.MediaType
import app.media.isLive
import app.duration.PlayerAction
import player.nav.FullScreenActions
import javax.inject.Inject

@AndroidEntryPoint
class MinibarFragment : Hilt_MinibarFragment(R.layout.fragment_minibar_player) {
    @Inject lateinit var fspActions: FullScreenActions

    private val binding by viewBinding(FragmentMinibarPlayerBinding::bind)
    private val viewModel: MinibarViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.playButton.setPlayButtonAction { playButtonAction() }
        binding.playButton.setStopButtonAction { stopButtonAction() }
        binding.root.setOnClickListener(::onMinibarClick)
        // Listen to data flows
        viewLifecycleOwner.lifecycleScope.launch {
            // Scoped to viewLifecycleOwner because binding is only valid between onViewCreated and
            // onDestroyView. Both collectors are cancelled when the view drops below STARTED and
            // relaunched when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.minibarState.collect(::applyState) }
                launch {
                    // Repeated percentages are skipped. A negative value hides the bar but keeps
                    // its layout space (INVISIBLE), so -1 hides it and 40 shows it at 40.
                    viewModel.percentageProgress.distinctUntilChanged().collect {
                        binding.minibarProgressBar.progress = it
                        binding.minibarProgressBar.visibility = if (it < 0) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        }
    }

    private fun onMinibarClick(view: View) {
        fspActions.navigateToFullscreenPlayer()
    }

    private fun playButtonAction() {
        viewModel.play()
    }

    private fun stopButtonAction() {
        viewModel.pause()
    }

    /**
     * The podcast string gets time before title, while the live and default strings get title
     * before time.
     */
    private fun updateContentDescription(content: MiniBarState.ShowCompleteContent) {
        binding.controls.contentDescription =
            when (content.mediaType) {
                is MediaType.Live -> getString(R.string.minibar_live_content_description, content.showTitle, content.showTime)
                is MediaType.Podcast -> getString(R.string.minibar_podcast_content_description, content.showTime, content.showTitle)
                else -> getString(R.string.minibar_content_description, content.showTitle, content.showTime)
            }
    }

    private fun applyState(state: MiniBarState) {
        // Visibility of views according to state
        val isStationPlaying = state is MiniBarState.ShowPartialContent
        // At most one of these flags is true. For Empty both are false, which hides the station
        // title, thumbnail, time and title and shows the divider.
        val isShowingContent = state is MiniBarState.ShowCompleteContent
        binding.minibarStationTitle.visibility = if (isStationPlaying) View.VISIBLE else View.GONE
        binding.minibarThumbnailCard.visibility = if (isShowingContent) View.VISIBLE else View.GONE
        // The live tag needs complete content whose media type is live. Partial content and Empty
        // fall to GONE through the null-safe cast.
        binding.liveTag.visibility =
            if ((state as? MiniBarState.ShowCompleteContent)?.mediaType?.isLive ==
                true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.minibarShowTime.visibility = if (isShowingContent) View.VISIBLE else View.GONE
        binding.minibarShowTitle.visibility = if (isShowingContent) View.VISIBLE else View.GONE
        // Only complete content with hideProgressBar false shows the bar. Partial content and
        // Empty both give null, which is not false, so the bar becomes GONE.
        binding.minibarProgressBar.visibility =
            if ((state as? MiniBarState.ShowCompleteContent)?.hideProgressBar == false
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.divider.visibility = if (isShowingContent) View.GONE else View.VISIBLE

        // Common set up
        binding.playButton.setLabels(
            getString(R.string.player_action_play),
            getString(R.string.player_action_play_description),
            getString(R.string.player_action_pause),
            getString(R.string.player_action_pause_description),
            getString(R.string.player_action_stop),
            getString(R.string.player_action_stop_description),
        )

        binding.root.setAccessibilityAction(
            getString(R.string.minibar_accessibility_action),
            getString(R.string.minibar_accessibility_action_description),
        )
        // Current state tweaks
        when (state) {
            is MiniBarState.ShowPartialContent -> {
                binding.minibarStationTitle.text = state.stationTitle
                // Partial content always passes true, so its idle state is STOP. Complete content
                // passes isLive, so live media idles at STOP and other media at PAUSE.
                updatePlayButton(state.state, true)
            }
            is MiniBarState.ShowCompleteContent -> {
                updatePlayButton(state.state, state.mediaType.isLive)
                loadThumbnail(state.thumbnailUri, state.placeholderColor, state.cornerRadius)
                binding.minibarShowTime.text = state.showTime
                binding.minibarShowTitle.text = state.showTitle
                updateContentDescription(state)
                binding.minibarShowTitle.isSelected = true
            }
            is MiniBarState.Empty -> {}
        }
    }

    private fun updatePlayButton(
        action: PlayerAction,
        isPlaying: Boolean,
    ) {
        // The flag only picks the idle icon: true gives STOP and false gives PAUSE. setState then
        // applies the current player action.
        binding.playButton.setIdleState(if (isPlaying) IdleState.STOP else IdleState.PAUSE)
        binding.playButton.setState(action)
    }

    private fun loadThumbnail(
        uri: Uri?,
        @ColorInt color: Int,
        @DimenRes radiusRes: Int,
    ) {
        // radiusRes is a dimension resource id, converted to pixels for the card's corner radius.
        val cornerRadiusValue = resources.getDimensionPixelSize(radiusRes)
        binding.minibarThumbnailCard.radius = cornerRadiusValue.toFloat()
        binding.minibarThumbnailCard.setCardBackgroundColor(color)
        // Images from android resource URIs are inset by the thumbnail padding so they sit inside
        // the coloured card. Other URIs fill it edge to edge. Padding is reset to zero because the
        // same view is reused across state emissions.
        if (isAndroidResourceUri(uri)) {
            val padding = resources.getDimensionPixelSize(R.dimen.minibar_thumbnail_padding)
            binding.minibarThumbnailImage.setPadding(padding, padding, padding, padding)
        } else {
            binding.minibarThumbnailImage.setPadding(0, 0, 0, 0)
        }
        // centerCrop scales the image to fill the view, cropping the overflow.
        Glide.with(requireContext()).load(uri).centerCrop().into(binding.minibarThumbnailImage)
    }
}
