package com.zensario.tsliveen.ui.podcasts.episodes.details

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
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialContainerTransform
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentPodcastEpisodeDetailsBinding
import com.zensario.tsliveen.ui.utils.styleBrandName
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.model.IdleState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PodcastEpisodeDetailsFragment :
    Hilt_PodcastEpisodeDetailsFragment(R.layout.fragment_podcast_episode_details) {

    private val binding by viewBinding(FragmentPodcastEpisodeDetailsBinding::bind)
    private val args: PodcastEpisodeDetailsFragmentArgs by navArgs()
    private val podcastDetailsViewModel: PodcastEpisodeDetailsViewModel by viewModels()
    /**
     * Lazy, so the controller is looked up on first use once the fragment is attached.
     */
    private val navController by lazy {
        findNavController()
    }

    // Resumes the postponed shared element transition once the episode image has loaded or failed
    private val requestListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            startPostponedEnterTransition()
            // Returning false lets Glide go on to handle the failure on the target as usual.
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
            // Returning false lets Glide still set the drawable on the target; the listener only
            // resumes the transition.
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the activity's intent data so the same deep link is not read again later.
        clearDeepLinkData()
        // Called in onCreate so it runs before any view exists and not again when only the view is
        // recreated.
        podcastDetailsViewModel.initEpisodeData(args.podcastId, args.episodeId)
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            // The transform is drawn over the whole nav host, not just this fragment's bounds.
            drawingViewId = R.id.nav_host_fragment
            scrimColor = Color.TRANSPARENT
            duration = 500L
        }
        // Keeps this screen visible under the next destination while its container transform
        // plays.
        exitTransition = Hold()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Postponed until requestListener reports the episode image as loaded or failed, so the
        // container transform starts with the final image in place.
        postponeEnterTransition()
        with(binding.toolbar) {
            ViewCompat.setAccessibilityHeading(this, true)
            navigationIcon = AppCompatResources.getDrawable(context, R.drawable.ic_back_arrow)
        }
        podcastDetailsViewModel.trackPage()
        // Must equal the transition name of the card this screen was opened from, or the container
        // transform cannot pair the two views.
        binding.baseCardContainer.transitionName = "image_${args.episodeId}"
        binding.mediaBar.playButton.idleState = IdleState.PAUSE
        binding.mediaBar.playButton.setPlayButtonAction {
            podcastDetailsViewModel.play(args.episodeId)
        }
        binding.mediaBar.playButton.setStopButtonAction {
            podcastDetailsViewModel.stop()
        }
        binding.mediaBar.playButton.apply {
            setAccessibilityText(
                getString(R.string.podcast_episode_play_button_play_accessibility),
                getString(R.string.player_play_button_play_description_accessibility),
                getString(R.string.podcast_episode_play_button_pause_accessibility),
                getString(R.string.player_play_button_pause_description_accessibility),
                getString(R.string.player_play_button_stop_accessibility),
                getString(R.string.player_play_button_stop_description_accessibility),
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and restarted on return,
            // so each restart rebinds from the latest state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null until the episode data is ready; every emission rebinds all views,
                    // reloads the image and replaces the click listeners.
                    podcastDetailsViewModel.state.filterNotNull().collect { podcastEpisodeDetailsModel ->
                        @Px val cardSize =
                            requireContext().resources?.getDimensionPixelSize(R.dimen.podcasts_episode_details_card_size)
                        if (cardSize != null) {
                            Glide.with(requireContext())
                                .load(podcastEpisodeDetailsModel.imageUrl)
                                .override(cardSize)
                                .listener(requestListener)
                                .into(binding.showImage)
                        }
                        binding.toolbar.apply {
                            title = styleBrandName(podcastEpisodeDetailsModel.brandTitle)
                            setNavigationOnClickListener {
                                // Only clicks from the toolbar's navigation button view track the
                                // action and go back.
                                if (it is AppCompatImageButton) {
                                    podcastDetailsViewModel.trackAction(podcastEpisodeDetailsModel.episodeTitle)
                                    val controller = this@PodcastEpisodeDetailsFragment.findNavController()
                                    // A NavHostController is popped through the New Relic
                                    // NavigationController wrapper; any other controller is popped
                                    // directly.
                                    if (controller is NavHostController) {
                                        NavigationController.popBackStack(controller)
                                    } else {
                                        controller.popBackStack()
                                    }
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

                        binding.seeMoreEpisodes.apply {
                            setOnClickListener {
                                popBackStack()
                            }
                        }
                    }
                }

                launch {
                    podcastDetailsViewModel.subscribeForUpdates().collect {
                        binding.mediaBar.playButton.setState(it)
                    }
                }

                launch {
                    podcastDetailsViewModel.subscribeForProgress().filterNotNull()
                        .collect { playbackProgress ->
                            if (!playbackProgress.isEmpty) {
                                binding.mediaBar.elapsedTimeProgress.apply {
                                    setProgress(playbackProgress.percentageProgress)
                                }

                                binding.mediaBar.labelEpisodeDuration.apply {
                                    text = playbackProgress.remainingTime
                                }

                            }
                        }
                }
            }
        }
    }

    private fun clearDeepLinkData() {
        activity?.intent?.data = null
    }

    private fun popBackStack() {
        if (navController is NavHostController) {
            NavigationController.popBackStack(navController as NavHostController)
        } else {
            navController.popBackStack()
        }
    }
}
