/*
 * Shows a paged list of one podcast's episodes under a toolbar, with a shared-element container
 * transform on entry and Hold transitions when leaving for an episode's details. Route arguments
 * are read from this screen's back stack entry. The view model supplies the toolbar title and
 * paging data, which are collected while the view is at least STARTED, and it also receives
 * analytics events and play or pause requests. An episode tap runs navigateToEpisode, which sets
 * the exit transitions and then navigates with the tapped card as the shared element.
 */
package com.velvatix.mobile.ui.podcasts.episodes

import app.podcasts.adapters.EpisodeAdapter
import app.podcasts.adapters.EpisodesLoadingStateAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialContainerTransform
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.databinding.FragmentToolbarRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.config2.applyTopPadding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import podcast.model.Episode
import app.podcasts.nav.PodcastEpisodesRoute
import app.podcasts.nav.PodcastNavigator
import app.ui.accessibility.viewBinding

@AndroidEntryPoint class PodcastEpisodesFragment :
    Hilt_PodcastEpisodesFragment(R.layout.fragment_toolbar_recycler) {

    private val navController by lazy { findNavController() }
    private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)
    private val viewModel: PodcastEpisodesViewModel by viewModels()
    @Inject lateinit var podcastActions: PodcastNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation for the shared element, with a transparent scrim and the same 500 ms
        // duration used by the Hold transitions in setupExitTransition.
        val enterTransform = MaterialContainerTransform()
        enterTransform.scrimColor = Color.TRANSPARENT
        enterTransform.duration = 500L

        sharedElementEnterTransition = enterTransform
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The route arguments come from the back stack entry for PodcastEpisodesRoute.
        val route: PodcastEpisodesRoute =
            navController.getBackStackEntry<PodcastEpisodesRoute>().toRoute<PodcastEpisodesRoute>()

        binding.toolbar.apply {
            ViewCompat.setAccessibilityHeading(this, true)
            navigationIcon = AppCompatResources.getDrawable(context, R.drawable.ic_back_arrow)
            setNavigationOnClickListener {
                // Clicks from any view that is not an AppCompatImageButton are ignored, so they
                // are neither tracked nor navigated back.
                if (it is AppCompatImageButton) {
                    viewModel.trackAction(action = AnalyticsAction.BACK_BUTTON)
                    podcastActions.navigateBack()
                }
            }
            applyTopPadding()
        }

        // Delay the shared-element enter transition until the list has drawn. The doOnPreDraw below
        // releases it; without that release the screen never appears.
        postponeEnterTransition()
        viewModel.trackPage()

        // The container transform pairs views by transition name, so the list is named per
        // podcast, for example podcastId 42 gives podcast_42.
        binding.list.transitionName = "podcast_${route.podcastId}"

        // The adapter also receives startPostponedEnterTransition, so it can release the postponed
        // transition as well as the pre-draw hook below.
        val episodesAdapter =
            EpisodeAdapter(
                onEpisodeClick = ::navigateToEpisode,
                startTransition = ::startPostponedEnterTransition,
                onPlay = { viewModel.playEpisode(it) },
                onStop = viewModel::pause,
            )

        val divider =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        binding.list.apply {
            setHasFixedSize(true)
            adapter = episodesAdapter.withLoadStateFooter(
                EpisodesLoadingStateAdapter(retryCallback = { episodesAdapter.retry() })
            )
            addItemDecoration(divider)

            doOnPreDraw { startPostponedEnterTransition() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
            // relaunches them when it returns, so nothing is collected while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.toolbarTitle.collectLatest { binding.toolbar.title = it } }
                // submitData suspends, and collectLatest cancels an in-progress submit when a
                // newer PagingData arrives, so the adapter always moves to the latest generation.
                launch { viewModel.uiState.collectLatest { episodesAdapter.submitData(it) } }
            }
        }
    }

    private fun navigateToEpisode(episode: Episode, view: CardView) {
        viewModel.trackAction(episodeTitle = episode.title, action = AnalyticsAction.BUTTON)
        // The exit transitions are set before navigating, so they are already in place when this
        // fragment leaves.
        setupExitTransition()
        val route: PodcastEpisodesRoute =
            navController.getBackStackEntry<PodcastEpisodesRoute>().toRoute<PodcastEpisodesRoute>()
        podcastActions.navigateToPodcastEpisodeDetails(
            brandId = route.brandId,
            podcastId = episode.podcastId,
            episodeId = episode.id,
            fragmentNavigatorExtras = FragmentNavigatorExtras(
                view to "image_${episode.id}"
            )
        )
    }

    private fun setupExitTransition() {
        // Hold keeps this screen in place under the incoming details screen while the transform
        // runs, and it does the same on return through reenterTransition.
        exitTransition = Hold().also { it.duration = 500L }
        reenterTransition = Hold().also { it.duration = 500L }
    }
}
