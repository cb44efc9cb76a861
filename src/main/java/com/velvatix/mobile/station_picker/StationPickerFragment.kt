/*
 * Drives a two-column grid from StationPickerViewModel. Tapping a station only forwards it to
 * onStationSelected; the confirm button logs the action and calls onConfirm. Each true value on
 * confirmed sends StationPickerComplete through the injected bus. Button state follows uiState,
 * and both flows are collected only while the view is started.
 */
package com.velvatix.mobile.station_picker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.databinding.FragmentStationPickerBinding
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The favourite-station prompt of the post-login sequence: a grid of stations; the confirm button saves the choice and
 * hands over to the navigation event handler.
 */
@AndroidEntryPoint
class StationPickerFragment : Hilt_StationPickerFragment(R.layout.fragment_station_picker) {

    /**
     * Set by Hilt through StationPickerFragment_MembersInjector; being lateinit, it throws if read
     * before injection.
     */
    @Inject
    lateinit var navigator: NavigationEventBus

    private val binding by viewBinding(FragmentStationPickerBinding::bind)
    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes but
     * is separate from the one the settings screen gets.
     */
    private val viewModel: StationPickerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackScreenView(AppScreen.STATION_PICKER)
        val adapter = StationPickerAdapter(viewModel::onStationSelected)
        binding.emptyText.text = getString(R.string.stations_subtitle)
        binding.list.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        binding.list.adapter = adapter
        binding.actionButton.text = getString(R.string.ui_station_picker_confirm)
        binding.actionButton.setOnClickListener {
            viewModel.trackAction(AnalyticsAction.BUTTON, AppScreen.STATION_PICKER)
            viewModel.onConfirm()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view drops below STARTED and restart on return. Each
            // has its own launch because collect suspends until its flow ends, so a second collect
            // placed after the first would wait.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        if (state is StationPickerState.Loaded) {
                            adapter.submitList(state.availableStations)
                            binding.actionButton.isEnabled = state.isButtonEnabled
                        } else {
                            // Any state but Loaded disables the button, so confirm cannot be
                            // tapped until a Loaded state enables it.
                            binding.actionButton.isEnabled = false
                        }
                    }
                }
                launch {
                    // Each true value sends one StationPickerComplete; false is ignored.
                    viewModel.confirmed.collect { confirmed ->
                        if (confirmed) navigator.emit(NavigationEvent.StationPickerComplete)
                    }
                }
            }
        }
    }

    private companion object {
        const val COLUMNS = 2
    }
}
