/*
 * Shows one podcast's episodes in a paged list and opens an episode's details screen, either at
 * once from a deep link in the activity's intent or when a card is tapped. Paging data flows from
 * the view model's episodes flow into the paging adapter while the view is at least started. The
 * adapter's callbacks route clicks, playback and the start of the enter transition back into this
 * fragment. The enter transition stays paused from onViewCreated until the adapter calls playStart
 * or no podcast id is found.
 */
package com.zensario.tsliveen.ui.podcasts.episodes

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialContainerTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentToolbarRecyclerBinding
import com.zensario.tsliveen.ui.podcasts.adapters.EpisodesLoadingStateAdapter
import com.zensario.tsliveen.ui.podcasts.adapters.PodcastsEpisodesPagingAdapter
import com.zensario.tsliveen.ui.utils.styleBrandName
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.data.model.podcasts.EpisodesEntity
import com.wd.mobile.core.domain.common.AnalyticsAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Instrumented
@AndroidEntryPoint
class PodcastEpisodesFragment :
    Hilt_PodcastEpisodesFragment(R.layout.fragment_toolbar_recycler) {

    private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)
    private val args by navArgs<PodcastEpisodesFragmentArgs>()
    /**
     * Resolved on first use, which can already be in onCreate through handleDeeplink.
     */
    private val navController by lazy { findNavController() }

    internal val podcastViewModel by viewModels<PodcastEpisodesViewModel>()

    /**
     * Null data does nothing. For a path like /x/y/show/123 the segments are [x, y, show, 123], so
     * index 2 gives slug show and index 3 gives episode 123. The intent data is cleared in both
     * branches so that a later onCreate on the same activity does not act on the same link again.
     */
    private fun handleDeeplink(data: Uri?) {
        data?.let { uri ->
            if (uri.pathSegments.size >= 4) {
                val podcastEpisodeId = uri.pathSegments[Companion.EPISODE_SEGMENT_INDEX]
                val podcastSlug = uri.pathSegments[Companion.PODCAST_SEGMENT_INDEX]
                val action = PodcastEpisodesFragmentDirections.actionPodcastEpisodesIdToPodcastEpisodeDetailsId(podcastEpisodeId, podcastSlug)
                navController.navigate(action)
                activity?.intent?.data = null
            } else {
                activity?.intent?.data = null
            }
        }
    }

    /**
     * The Hold transitions keep this list on screen while the details screen's container transform
     * grows out of the tapped card. The card is matched through the name image_<episode id>.
     */
    internal fun onEpisodeClick(episode: EpisodesEntity, card: CardView) {
        podcastViewModel.trackAction(slug = episode.title, action = AnalyticsAction.BUTTON)

        exitTransition = Hold().apply { duration = 500 }
        reenterTransition = Hold().apply { duration = 500 }

        val transitionName = "image_${episode.id}"
        // The adapter is only built after onViewCreated has found a podcast id, so this assertion
        // holds for clicks coming from the list.
        val podcastId = args.podcastId!!

        val action = PodcastEpisodesFragmentDirections.actionPodcastEpisodesIdToPodcastEpisodeDetailsId(episode.id, podcastId)
        val extras = FragmentNavigatorExtras(card to transitionName)
        navController.navigate(action, extras)
    }

    internal fun play(episode: EpisodesEntity) = podcastViewModel.play(episode)

    internal fun stop() = podcastViewModel.stop()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Plays when this fragment is the target of a shared element. It is drawn over the nav
        // host with no scrim, and its 500 ms matches the Hold durations above.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            scrimColor = Color.TRANSPARENT
            duration = 500
        }

        handleDeeplink(activity?.intent?.data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition stays paused until startPostponedEnterTransition is called, by the
        // adapter through playStart or directly when there is no podcast id.
        postponeEnterTransition()

        val toolbar = binding.toolbar
        ViewCompat.setAccessibilityHeading(toolbar, true)
        toolbar.title = args.title.styleBrandName() ?: ""
        toolbar.navigationIcon = AppCompatResources.getDrawable(toolbar.context, R.drawable.ic_back_arrow)
        // Only clicks on an AppCompatImageButton view pop the back stack. The back action is
        // tracked only when a podcast id exists.
        toolbar.setNavigationOnClickListener { view ->
            if (view is AppCompatImageButton) {
                args.podcastId?.let { id ->
                    podcastViewModel.trackAction(
                        podcastId = id,
                        action = AnalyticsAction.BACK_BUTTON,
                    )
                }
                // A NavHostController is popped through the instrumented NavigationController; any
                // other controller is popped directly.
                if (navController is NavHostController) {
                    NavigationController.popBackStack(navController as NavHostController)
                } else {
                    navController.popBackStack()
                }
            }
        }

        // Without a podcast id the transition is released here and the list is never set up, so
        // only the toolbar shows.
        val podcastId = args.podcastId ?: run { startPostponedEnterTransition(); return }

        podcastViewModel.podcastId.value = podcastId
        podcastViewModel.trackPage(podcastId)
        // For id 42 this name is podcast_42.
        binding.recyclerView.transitionName = "podcast_$podcastId"
        val episodesAdapter = PodcastsEpisodesPagingAdapter(
            onClick = this::onEpisodeClick,
            playStart = ::startPostponedEnterTransition,
            play = ::play,
            stop = ::stop,
        )

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The footer shows the load state, and its retry action asks the paging adapter to
            // retry the failed load.
            adapter = episodesAdapter.withLoadStateFooter(
                footer = EpisodesLoadingStateAdapter { episodesAdapter.retry() },
            )
            addItemDecoration(divider)
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return. collectLatest cancels a pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    podcastViewModel.episodes.collectLatest { episodes ->
                        episodesAdapter.submitData(episodes)
                    }
                }
            }
        }
    }

    /**
     * The two segment indices are read by handleDeeplink.
     */
    companion object {
        const val PODCAST_EPISODE: Int = 4
        const val EPISODE_SEGMENT_INDEX: Int = 3
        const val THEATER_ID: String = "podcast-details"
        const val PODCAST_SEGMENT_INDEX: Int = 2
    }
}
