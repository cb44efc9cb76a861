/*
 * Shows podcast discovery entries in a toolbar list and sends taps and deep links to the podcast
 * navigator. At creation it consumes the activity intent's deep link. Once the view exists it sets
 * the title, logs a page view, and pushes each list from the shared view model into the adapter.
 * Each click logs an analytics event before navigating.
 */
package com.velvatix.mobile.ui.podcasts

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.podcasts.adapters.PodcastDiscoveryAdapter
import app.podcasts.nav.PodcastNavigator
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentToolbarRecyclerBinding
import app.ui.accessibility.viewBinding
import podcast.model.Podcast
import podcast.model.PodcastsDiscovery
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PodcastsDiscoveryFragment : Hilt_PodcastsDiscoveryFragment(R.layout.fragment_toolbar_recycler) {

  /**
   * Scoped to the host activity, so its state outlives this fragment's view.
   */
  private val viewModel: PodcastsDiscoveryViewModel by activityViewModels()
  private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)

  @Inject
  lateinit var navController: NavController

  @Inject
  lateinit var podcastActions: PodcastNavigator

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    handleDeeplink(data = activity?.intent?.data)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = binding

    // A missing title key yields an empty title, while absent arguments yield a null one.
    binding.toolbar.title = arguments?.getString(TITLE_ARG, "")
    viewModel.trackPageView()
    val parentAdapter = PodcastDiscoveryAdapter(::onHeaderClick, ::onCardClick)

    with(binding.list) {
      setHasFixedSize(true)
      adapter = parentAdapter
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Collection pauses below STARTED, and the coroutine ends with the view's lifecycle scope.
      viewModel.discoveryPodcasts.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
        parentAdapter.submitList(it)
      }
    }
  }

  private fun onCardClick(brandId: String, podcast: Podcast) {
    viewModel.trackPlaceholderNavigation(podcast.name, AnalyticsAction.CARD)
    podcastActions.navigateToPodcastEpisodes(brandId = brandId, podcastId = podcast.podcastId)
  }

  private fun onHeaderClick(discovery: PodcastsDiscovery) {
    viewModel.trackPlaceholderNavigation(discovery.name, AnalyticsAction.HEADER)
    podcastActions.navigateToPodcasts(brandId = discovery.brand)
  }

  // Opens the brand named in the deep link path, then clears the intent's data.
  private fun handleDeeplink(data: Uri?) {
    if (data == null) return

    // A path with segments [a, b] has size 2 and opens brand b; shorter paths only clear the data.
    if (data.pathSegments.size >= PODCASTS) {
      podcastActions.navigateToPodcasts(brandId = data.pathSegments[BRAND_SEGMENT_INDEX])
      // Clearing the data makes a later onCreate with the same intent return early instead of
      // navigating again.
      activity?.intent?.data = null
    } else {
      activity?.intent?.data = null
    }
  }

  companion object {

    const val THEATER_ID = "podcasts-discovery"
    const val TITLE_ARG = "title"
    const val BRAND_SEGMENT_INDEX = 1
    const val PODCASTS = 2
  }
}
