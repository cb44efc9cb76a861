package com.zensario.tsliveen.ui.podcasts

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentToolbarRecyclerBinding
import com.zensario.tsliveen.ui.podcasts.adapters.ParentPodcastsAdapter
import com.zensario.tsliveen.ui.utils.onBackPressedBottomTabAction
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.data.model.podcasts.PodcastsEntity
import com.wd.mobile.core.domain.common.AnalyticsAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PodcastsDiscoveryFragment : Hilt_PodcastsDiscoveryFragment(R.layout.fragment_toolbar_recycler) {

  /**
   * Scoped to the activity, so this view model and its state are shared with the activity and
   * outlive this fragment's view.
   */
  private val viewModel: PodcastsDiscoveryViewModel by activityViewModels()
  private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)
  private val navController by lazy { findNavController() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    onBackPressedBottomTabAction(instance = this)
    // Runs on each fragment creation and reads the activity's launch intent, not the fragment
    // arguments.
    handleDeeplink(data = activity?.intent?.data)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = binding

    // A missing or null title leaves the toolbar title empty, not the "Podcasts" default from the
    // generated args.
    binding.toolbar.title = arguments?.getString(TITLE_ARG, "")
    viewModel.trackPage()
    val parentAdapter = ParentPodcastsAdapter(::onHeaderClick, ::onCardClick)

    with(binding.recyclerView) {
      setHasFixedSize(true)
      adapter = parentAdapter
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Collects only while the fragment is at least STARTED and restarts on return; each emitted
      // list replaces the adapter's contents.
      viewModel.podcasts().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
        parentAdapter.submitList(it)
      }
    }
  }

  private fun onCardClick(podcast: PodcastsEntity) {
    viewModel.trackAction(podcast.title, AnalyticsAction.CARD)
    val action =
      PodcastsDiscoveryFragmentDirections.actionPodcastsDiscoveryIdToPodcastEpisodesId(
        podcastName = podcast.brandId,
        podcastId = podcast.id
      )
    navController.navigate(action)
  }

  private fun onHeaderClick(brandName: String) {
    viewModel.trackAction(brandName, AnalyticsAction.HEADER)
    val action =
      PodcastsDiscoveryFragmentDirections.actionPodcastsDiscoveryIdToPodcastsId(
        brandName = brandName
      )

    navController.navigate(action)
  }

  // Opens the brand named in the deep link path, otherwise clears the intent's data.
  private fun handleDeeplink(data: Uri?) {
    if (data == null) return

    // Requires at least PODCASTS segments so BRAND_SEGMENT_INDEX is in range; path "/a/b" gives
    // segments ["a", "b"] and brandName "b".
    if (data.pathSegments.size >= PODCASTS) {
      val action =
        PodcastsDiscoveryFragmentDirections.actionPodcastsDiscoveryIdToPodcastsId(
          brandName = data.pathSegments[BRAND_SEGMENT_INDEX]
        )
      navController.navigate(action)
    } else {
      activity?.intent?.data = null
    }
  }

  companion object {

    const val THEATER_ID = "podcasts-discovery"
    const val TITLE_ARG = "title"
    const val BRAND_SEGMENT_INDEX = 1
    /**
     * Minimum number of deep link path segments needed to read a brand name.
     */
    const val PODCASTS = 2
  }
}
