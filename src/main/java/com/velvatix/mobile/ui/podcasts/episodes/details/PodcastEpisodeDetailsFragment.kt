/*
 * Shows one podcast episode's details, animating in from a shared card and filling its views from
 * the view model's state. onCreate clears the activity's intent data and sets up the entry
 * container transform. onViewCreated holds that transition until Glide has loaded the episode
 * image or failed to, so the animation does not run against an empty card. While the view is at
 * least STARTED, each Loaded state rebinds text, image, playback controls and progress, and back
 * actions go through the injected navigator.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialContainerTransform
import app.podcasts.nav.PodcastNavigator
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentPodcastEpisodeDetailsBinding
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.audio.model.IdleState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PodcastEpisodeDetailsFragment :
    Hilt_PodcastEpisodeDetailsFragment(R.layout.fragment_podcast_episode_details) {

    private val binding by viewBinding(FragmentPodcastEpisodeDetailsBinding::bind)
    private val podcastDetailsViewModel: PodcastEpisodeDetailsViewModel by viewModels()

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var podcastActions: PodcastNavigator

    /** The episode id of the route this screen was opened with. */
    private val episodeId: String by lazy { arguments?.getString("episodeId").orEmpty() }

    // Resumes the postponed shared element transition once the episode image has loaded or failed
    private val requestListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // Resuming on failure as well keeps the entry transition from staying postponed when
            // the image cannot load.
            startPostponedEnterTransition()
            // Returning false lets Glide carry on with its normal handling, so the target still
            // receives the failure or the drawable.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            startPostponedEnterTransition()
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the intent's data makes later reads of the activity's intent see no deep link
        // URI.
        clearDeepLinkData()
        // The transform morphs the shared card from the previous screen into this one over 500 ms,
        // drawn within main_container and with no scrim dimming the content behind it.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.main_container
            scrimColor = Color.TRANSPARENT
            duration = 500L
        }
        // Hold keeps this fragment's views in place while another screen animates over it.
        exitTransition = Hold()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transition waits here until requestListener calls startPostponedEnterTransition from
        // Glide's callback.
        postponeEnterTransition()
        with(binding.toolbar) {
            ViewCompat.setAccessibilityHeading(this, true)
            navigationIcon = AppCompatResources.getDrawable(context, R.drawable.ic_back_arrow)
        }
        podcastDetailsViewModel.trackPageView()
        // This name must match the one set on the source screen's card for the same episode; for
        // episode id "abc" it is "image_abc".
        binding.baseCardContainer.transitionName = "image_$episodeId"
        // The button starts in its pause idle state until the first Loaded state supplies
        // transportControls through setState.
        binding.mediaBar.playButton.setIdleState(IdleState.PAUSE)
        binding.mediaBar.playButton.setPlayButtonAction {
            podcastDetailsViewModel.play()
        }
        binding.mediaBar.playButton.setStopButtonAction {
            podcastDetailsViewModel.pausePlayback()
        }
        binding.mediaBar.playButton.apply {
            setAccessibilityDescriptions(
                getString(R.string.podcast_episode_play_button_play_accessibility),
                getString(R.string.player_play_button_play_description_accessibility),
                getString(R.string.podcast_episode_play_button_pause_accessibility),
                getString(R.string.player_play_button_pause_description_accessibility),
                getString(R.string.player_play_button_stop_accessibility),
                getString(R.string.player_play_button_stop_description_accessibility),
            )
        }
        // repeatOnLifecycle cancels collection when the view falls below STARTED and starts it
        // again on return, so the latest state is collected and bound again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Loading shows nothing yet; every Loaded emission rebinds all views, reloads
                    // the image, replaces the click listeners and updates the play button and
                    // progress.
                    podcastDetailsViewModel.uiState.collect { podcastEpisodeDetailsModel ->
                        if (podcastEpisodeDetailsModel !is EpisodeDetailsState.Loaded) return@collect
                        // The safe call makes cardSize nullable, and the image request is only
                        // made when it resolves.
                        @Px val cardSize =
                            requireContext().resources?.getDimensionPixelSize(R.dimen.podcasts_episode_details_card_size)
                        if (cardSize != null) {
                            // override asks Glide to decode the image at the card's pixel size,
                            // not the source image's full size.
                            Glide.with(requireContext())
                                .load(podcastEpisodeDetailsModel.imageUrl)
                                .override(cardSize)
                                .listener(requestListener)
                                .into(binding.showImage)
                        }
                        binding.toolbar.apply {
                            title = podcastEpisodeDetailsModel.brandTitle
                            setNavigationOnClickListener {
                                // Only clicks whose view is the toolbar's navigation image button
                                // are tracked and navigate back.
                                if (it is AppCompatImageButton) {
                                    // The episode title captured from this emission is what gets
                                    // tracked, since each Loaded state installs a new listener.
                                    podcastDetailsViewModel.trackNavigationClick(podcastEpisodeDetailsModel.episodeTitle, AnalyticsAction.BACK_BUTTON)
                                    popBackStack()
                                }
                            }
                        }

                        binding.podcastTitle.text =
                            podcastEpisodeDetailsModel.podcastTitle
                        binding.episodeTitle.text =
                            podcastEpisodeDetailsModel.episodeTitle
                        binding.episodeDescription.text =
                            podcastEpisodeDetailsModel.episodeDescription
                        binding.episodeDate.text = podcastEpisodeDetailsModel.episodeDate

                        // This link also navigates back, like the toolbar button, but sends no
                        // analytics event.
                        binding.seeMoreEpisodes.apply {
                            setOnClickListener {
                                popBackStack()
                            }
                        }

                        // transportControls decides which play, pause or stop appearance the
                        // button shows.
                        binding.mediaBar.playButton.setState(podcastEpisodeDetailsModel.transportControls)
                        binding.mediaBar.elapsedTimeProgress.apply {
                            setProgress(podcastEpisodeDetailsModel.percentageProgress)
                        }
                        binding.mediaBar.labelEpisodeDuration.apply {
                            text = podcastEpisodeDetailsModel.remainingTime
                        }
                    }
                }
            }
        }
    }

    private fun clearDeepLinkData() {
        // Both the activity and its intent may be absent, so the safe calls make this a no-op in
        // that case.
        activity?.intent?.data = null
    }

    /**
     * Both the toolbar back button and the see-more link route through the injected navigator's
     * navigateBack.
     */
    private fun popBackStack() = podcastActions.navigateBack()
}
