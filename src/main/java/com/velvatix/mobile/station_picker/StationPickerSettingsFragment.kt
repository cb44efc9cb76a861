/*
 * Settings variant of the picker, using its own fragment-scoped StationPickerViewModel. One tap on
 * a row both selects and confirms, and a true confirmed value pops back to the previous screen. It
 * sends no navigation event; the toolbar back button and confirmation both leave through
 * popBackStack.
 */
package com.velvatix.mobile.station_picker

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.databinding.FragmentToolbarRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The favourite-station screen of the settings: a list of stations; picking one saves it as the favourite (sent to the
 * profile too) and goes back to the settings.
 */
@AndroidEntryPoint
class StationPickerSettingsFragment : Hilt_StationPickerSettingsFragment(R.layout.fragment_toolbar_recycler) {

    private val binding by viewBinding(FragmentToolbarRecyclerBinding::bind)
    private val viewModel: StationPickerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackScreenView(AppScreen.STATION_PICKER_SETTINGS)
        binding.toolbar.title = getString(R.string.stations_title)
        binding.toolbar.setNavigationOnClickListener {
            viewModel.trackAction(AnalyticsAction.BACK_BUTTON, AppScreen.STATION_PICKER_SETTINGS)
            findNavController().popBackStack()
        }
        // The tapped station is handed over before onConfirm, so confirming always follows that
        // selection.
        val adapter = StationListAdapter { station ->
            viewModel.onStationSelected(station)
            viewModel.trackAction(AnalyticsAction.BUTTON, AppScreen.STATION_PICKER_SETTINGS)
            viewModel.onConfirm()
        }
        binding.list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate launches keep both collectors running side by side within the STARTED
                // block.
                launch {
                    // The progress bar shows only while Loading; other non-Loaded states hide it
                    // and keep the last submitted list.
                    viewModel.uiState.collect { state ->
                        binding.progressBar.isVisible = state is StationPickerState.Loading
                        if (state is StationPickerState.Loaded) adapter.submitList(state.availableStations)
                    }
                }
                launch {
                    // Each true value pops once and false is ignored; popBackStack returns false
                    // and does nothing if the stack cannot be popped.
                    viewModel.confirmed.collect { confirmed ->
                        if (confirmed) findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
