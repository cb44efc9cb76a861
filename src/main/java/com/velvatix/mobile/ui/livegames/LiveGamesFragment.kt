/*
 * Shows a list of live games and reacts to the view model's load state. The adapter is built in
 * onViewCreated and sends play and stop taps back to the view model. Two flows are then collected
 * side by side while the view is at least STARTED. The liveGames flow feeds the adapter, and the
 * loadState flow drives the list, error text and progress bar through renderState.
 */
package com.velvatix.mobile.ui.livegames

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import livegame.LiveGame
import com.velvatix.mobile.databinding.FragmentToolbarRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.config2.applyTopMargins
import app.config2.applyTopPadding
import javax.inject.Inject
import kotlinx.coroutines.launch
import resources.R
import retrofit2.HttpException
import app.ui.accessibility.viewBinding

@AndroidEntryPoint
class LiveGamesFragment : Hilt_LiveGamesFragment(R.layout.fragment_toolbar_recycler) {

    private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)
    private val viewModel by viewModels<LiveGamesViewModel>()
    /**
     * This is assigned in onViewCreated before collection starts, so submitList never sees it
     * uninitialised.
     */
    private lateinit var liveGamesAdapter: LiveGamesAdapter

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRecyclerView()
        // The same SCREEN_NAME constant is used here and is defined in the companion object.
        showTaldeZoUseCase.obtain(SCREEN_NAME)
        viewModel.trackPage()

        binding.toolbar.isVisible = false
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        liveGamesAdapter = LiveGamesAdapter(::play, ::stop)
        binding.list.setHasFixedSize(true)
        binding.list.adapter = liveGamesAdapter
        binding.list.addItemDecoration(dividerItemDecoration)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on each
            // return, so no view updates happen while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends indefinitely,
                // and a second collect in the same coroutine would never run.
                launch {
                    viewModel.liveGames.collect {
                        liveGamesAdapter.submitList(it)
                    }
                }

                launch {
                    viewModel.loadState.collect {
                        renderState(it)
                    }
                }
            }
        }
    }

    private fun showRecyclerView() {
        binding.list.applyTopPadding()
        binding.errorText.applyTopMargins()
    }

    private fun stop() {
        viewModel.pause()
    }

    private fun play(game: LiveGame) = viewModel.play(game)

    private fun renderState(state: LoadState) {
        // While Loading, both the list and the error text are hidden and only the progress bar
        // shows.
        val isListViewVisible = state is LoadState.Loaded
        val isStatusTextVisible = state is LoadState.Error

        binding.list.isVisible = isListViewVisible
        binding.errorText.isVisible = isStatusTextVisible

        when (state) {
            is LoadState.Loaded -> binding.progressBar.hide()
            is LoadState.Error -> {
                binding.progressBar.hide()
                binding.toolbar.title = getString(R.string.live_games_title)
                binding.errorText.text =
                    when (state.error) {
                        is HttpException -> {
                            // For example, an HttpException with code 500 shows server_error,
                            // while 404 or 503 falls through to generic_error.
                            if (state.error.code() == 500) {
                                getString(R.string.server_error)
                            } else {
                                getString(R.string.generic_error)
                            }
                        }
                        is EmptyListException -> getString(R.string.empty_list_error)
                        else -> getString(R.string.generic_error)
                    }
            }
            is LoadState.Loading -> binding.progressBar.show()
        }
    }

    companion object {
        const val SCREEN_NAME = "live-games"
    }
}
