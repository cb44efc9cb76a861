package com.velvatix.mobile.ui.podcasts.episodes

import app.podcasts.adapters.EpisodeAdapter
import app.podcasts.adapters.EpisodesLoadStateAdapter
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
import icons.LinkIcons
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
        val enterTransform = MaterialContainerTransform()
        // A transparent scrim keeps the underlying screen from dimming during the transform.
        enterTransform.scrimColor = Color.TRANSPARENT
        enterTransform.duration = 500L

        sharedElementEnterTransition = enterTransform
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if no PodcastEpisodesRoute entry is on the back stack.
        val route: PodcastEpisodesRoute =
            navController.getBackStackEntry<PodcastEpisodesRoute>().toRoute<PodcastEpisodesRoute>()

        binding.toolbar.apply {
            ViewCompat.J1(this, true)
            navigationIcon = AppCompatResources.getDrawable(context, LinkIcons.backIcon())
            setNavigationOnClickListener {
                // Tracking and navigating back happen only when the clicked view is an
                // AppCompatImageButton.
                if (it is AppCompatImageButton) {
                    viewModel.trackBackClick(analyticsAction = AnalyticsAction.BACK_BUTTON)
                    podcastActions.navigateBack()
                }
            }
            applyTopPadding()
        }

        // Delay the shared-element enter transition until the list has drawn. Line 95 releases it;
        // without that release the screen never appears.
        postponeEnterTransition()
        viewModel.start()

        // This name must match the name the opening screen gave its shared view, or the container
        // transform has nothing to pair with.
        binding.list.transitionName = "podcast_${route.podcastIdAlias}"

        val episodesAdapter =
            EpisodeAdapter(
                onEpisodeClick = ::onEpisodeClick,
                onImageClick = ::navigateToEpisode,
                onPlay = { viewModel.playEpisode(it.episodeId) },
                onReload = ::reload,
            )

        val divider =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        binding.list.apply {
            setHasFixedSize(true)
            adapter = episodesAdapter.n1(
                EpisodesLoadStateAdapter(retry = { episodesAdapter.O0() })
            )
            addItemDecoration(divider)

            doOnPreDraw { startPostponedEnterTransition() }
        }

        // Collection stops below STARTED and restarts on return. collectLatest drops a pending
        // submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.title.collectLatest { binding.toolbar.title = it } }
                launch { viewModel.episodes.collectLatest { episodesAdapter.submitData(it) } }
            }
        }
    }

    private fun reload() = viewModel.reload()

    private fun navigateToEpisode(episode: Episode, view: CardView) {
        viewModel.trackEpisodeClick(analyticsLabel = episode.headline, analyticsAction = AnalyticsAction.BUTTON)
        // Set the Hold before navigating so this screen stays visible under the outgoing container
        // transform. The 500 ms matches the enter transform.
        setupExitTransition()
        val route: PodcastEpisodesRoute =
            navController.getBackStackEntry<PodcastEpisodesRoute>().toRoute<PodcastEpisodesRoute>()
        podcastActions.navigateToPodcastEpisodeDetails(
            brandIdAlias = route.brandIdAlias,
            podcastIdAlias = episode.showId,
            episodeIdAlias = episode.episodeId,
            sharedElementExtras = FragmentNavigatorExtras(
                view to "image_${episode.episodeId}"
            )
        )
    }

    private fun onEpisodeClick(episode: Episode) = viewModel.onEpisodeClick(episode)

    private fun setupExitTransition() {
        exitTransition = Hold().also { it.duration = 500L }
        reenterTransition = Hold().also { it.duration = 500L }
    }
}
