/*
 * Shows a list of live games for the station passed in through navigation arguments, handing that
 * station id and the page tracking call to LiveGamesViewModel. The RecyclerView adapter gets the
 * play and stop wrappers as callbacks, so item clicks reach the view model. Two coroutines collect
 * the game list and the UI state while the view is at least STARTED. The state decides which of
 * the list, error text and progress bar are shown.
 */
package com.zensario.tsliveen.ui.livegames

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentToolbarRecyclerBinding
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.live_games.LiveGame
import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import retrofit2.HttpException
import javax.inject.Inject

@AndroidEntryPoint
@Instrumented
class LiveGamesFragment : Hilt_LiveGamesFragment(R.layout.fragment_toolbar_recycler) {

    /**
     * Bound to the fragment_toolbar_recycler layout given to the superclass constructor, so it is
     * only usable between view creation and view destruction.
     */
    private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)

    private val args: LiveGamesFragmentArgs by navArgs()

    private val viewModel: LiveGamesViewModel by viewModels()

    /**
     * Assigned in onViewCreated before the collectors start, so submitList never reaches an
     * uninitialised adapter.
     */
    private lateinit var liveGamesAdapter: LiveGamesAdapter

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    // wrapper method for recyclerView click
    private fun play(item: LiveGame) {
        viewModel.play(item)
    }

    // wrapper method for recyclerView click
    private fun stop() {
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the fragment returns from the back stack,
        // always with the same THEATER_ID.
        showTaldeZoUseCase.obtain(THEATER_ID)

        viewModel.trackPage()
        // Rewritten with the same navigation argument each time the view is recreated.
        viewModel.stationId.value = args.stationId

        binding.toolbar.apply {
            // accessibility
            ViewCompat.setAccessibilityHeading(this, true)

            // custom back button icon
            navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_back_arrow)
            // navigation handling
            setNavigationOnClickListener {
                // Only clicks coming from an AppCompatImageButton are handled; any other clicked
                // view type neither tracks nor navigates.
                if (it is AppCompatImageButton) {
                    viewModel.trackAction(AnalyticsAction.BACK_BUTTON)
                    findNavController().popBackStack()
                }
            }
        }

        val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        // The wrappers are passed as function references, so the adapter never holds the view
        // model directly.
        liveGamesAdapter = LiveGamesAdapter(::play, ::stop)

        binding.recyclerView.apply {
            // enable fixed size optimization
            setHasFixedSize(true)
            // set the adapter that manages the displayed item views
            adapter = liveGamesAdapter
            // provide a convenient divider for grouping items visually
            addItemDecoration(dividerItemDecoration)
        }

        // Scoped to the view lifecycle and repeated on STARTED, so both collectors are cancelled
        // on stop and restarted on start, and never touch the binding after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each collect suspends indefinitely, so the list and the state need separate
                // child coroutines to be observed at the same time.
                launch {
                    viewModel.liveGames.collect { games ->
                        liveGamesAdapter.submitList(games)
                    }
                }

                launch {
                    viewModel.uiState.collect { state ->
                        binding.recyclerView.isVisible = state is LiveGamesState.Loaded
                        binding.errorText.isVisible = state is LiveGamesState.Error

                        when (state) {
                            is LiveGamesState.Loading -> {
                                binding.progressBar.show()
                            }
                            is LiveGamesState.Error -> {
                                binding.progressBar.hide()
                                binding.toolbar.title = getString(R.string.live_commentaries_separator)
                                // For example, HTTP 500 shows the server list error, HTTP 404
                                // falls back to the unknown error, an EmptyListException shows the
                                // empty-list message, and any other exception shows the unknown
                                // error.
                                binding.errorText.text = when (val error = state.error) {
                                    is HttpException -> if (error.code() == 500) {
                                        getString(R.string.live_games_server_list_error)
                                    } else {
                                        getString(R.string.unknown_load_state_error)
                                    }
                                    is EmptyListException -> getString(R.string.live_games_empty_list_message)
                                    else -> getString(R.string.unknown_load_state_error)
                                }
                            }
                            is LiveGamesState.Loaded -> {
                                binding.progressBar.hide()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Identifier passed to showTaldeZoUseCase.obtain.
         */
        const val THEATER_ID = "live-games"
    }
}
