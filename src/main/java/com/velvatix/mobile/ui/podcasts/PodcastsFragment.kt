/*
 * Shows one brand's podcasts in a list and opens a podcast's episodes, using the tapped card as a
 * shared element. The brand id comes from the fragment arguments, and the list comes from the view
 * model's uiState, collected while the view is started. Navigation goes through the injected
 * PodcastNavigator. Page views, back presses and card taps are reported to the view model before
 * the fragment acts on them.
 */
package com.velvatix.mobile.ui.podcasts

import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.podcasts.adapters.PodcastAdapter
import app.podcasts.nav.PodcastNavigator
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.databinding.FragmentToolbarRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import podcast.model.Podcast

/**
 * The podcasts of one brand (PodcastsRoute(brandId)): a list of podcast cards; a card opens that podcast's episodes.
 */
@AndroidEntryPoint
class PodcastsFragment : Hilt_PodcastsFragment(R.layout.fragment_toolbar_recycler) {

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var podcastActions: PodcastNavigator

    private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)
    private val viewModel: PodcastsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance, not
        // each time the view is rebuilt.
        showTaldeZoUseCase.obtain(SCREEN_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so a view rebuilt after returning from the back stack
        // reports again.
        viewModel.trackPageView()
        // A missing bundle or key yields an empty string, which onPodcastClick forwards unchanged.
        val brandId = arguments?.getString(BRAND_ID_ARG).orEmpty()
        // The click callback captures this brandId, so every card navigates within the same brand.
        val podcastAdapter = PodcastAdapter { podcast, card -> onPodcastClick(brandId, podcast, card) }
        binding.toolbar.setNavigationOnClickListener {
            viewModel.trackNavigation(AnalyticsAction.BACK_BUTTON)
            podcastActions.navigateBack()
        }
        with(binding.list) {
            setHasFixedSize(true)
            adapter = podcastAdapter
        }
        binding.progressBar.show()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, restarts when it returns to
            // STARTED, and ends with the view's lifecycle scope.
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { discovery ->
                // Null until the brand's podcasts are loaded.
                if (discovery != null) {
                    binding.progressBar.hide()
                    binding.toolbar.title = discovery.name
                    // An empty list shows the error text; a later non-empty list hides it again.
                    binding.errorText.isVisible = discovery.podcastList.isEmpty()
                    podcastAdapter.submitList(discovery.podcastList)
                }
            }
        }
    }

    private fun onPodcastClick(brandId: String, podcast: Podcast, card: CardView) {
        viewModel.trackNavigation(AnalyticsAction.CARD, podcast.name)
        podcastActions.navigateToPodcastEpisodes(
            brandId = brandId,
            podcastId = podcast.podcastId,
            fragmentNavigatorExtras = FragmentNavigatorExtras(card to card.transitionName),
        )
    }

    companion object {
        const val SCREEN_NAME = "podcasts"
        /**
         * This key is read in onViewCreated; whatever builds this fragment's arguments must use
         * the same key.
         */
        const val BRAND_ID_ARG = "brandId"
    }
}
