package com.zensario.tsliveen.ui.sleepTimer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentSleepTimerBinding
import com.zensario.tsliveen.ui.utils.viewBinding
import com.zensario.tsliveen.utils.setIdForTest
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.sleeptimer.model.SleepTimerState
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import kotlinx.coroutines.launch

@Instrumented
@AndroidEntryPoint
class SleepTimerFragment : Hilt_SleepTimerFragment(R.layout.fragment_sleep_timer) {

    companion object {
        /**
         * Shown in this order. Every entry is either whole minutes under an hour or whole hours,
         * which are the cases the adapter labels.
         */
        val DURATIONS: List<Duration> = listOf(
            Duration.ofMinutes(5),
            Duration.ofMinutes(10),
            Duration.ofMinutes(15),
            Duration.ofMinutes(20),
            Duration.ofMinutes(30),
            Duration.ofMinutes(45),
            Duration.ofHours(1),
            Duration.ofHours(2),
            Duration.ofHours(3),
        )
    }

    private val binding by viewBinding(FragmentSleepTimerBinding::bind)
    private val navController by lazy { findNavController() }
    private val viewModel: SleepTimerViewModel by viewModels()

    /**
     * The visible label is also the analytics value, so renaming a label changes the tracked data.
     */
    private fun onClick(duration: Duration, text: String){
        viewModel.start(duration)
        viewModel.trackAction(AnalyticsAction.BUTTON, text)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage()
        val adapter = SleepTimerAdapter(::onClick)
        with(binding) {
            timerRV.apply {
                // The list's own size does not depend on its content, which is fixed to DURATIONS.
                setHasFixedSize(true)
                this.adapter = adapter
            }
            adapter.submitList(DURATIONS)
            closeButton.setOnClickListener {
                viewModel.trackAction(AnalyticsAction.BACK_BUTTON)
                navController.popBackStack()
            }
            stopTimerButton.setOnClickListener {
                viewModel.trackAction(AnalyticsAction.STOP_BUTTON)
                viewModel.stop()
            }
        }
        // Tied to the view lifecycle: collection pauses below STARTED and ends when the view is
        // destroyed, so binding is not touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.remainingTime
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { remainingTime ->
                    binding.stopTimerButton.isVisible = remainingTime is SleepTimerState.TimerRunning
                    // Any state other than TimerRunning shows the default header. The view id is
                    // swapped too, so tests can tell which header state is displayed.
                    if (remainingTime is SleepTimerState.TimerRunning) {
                        binding.sleepTimerHeader.text = remainingTime.remainingTime
                        binding.sleepTimerHeader.setIdForTest(R.id.remaining_time_text)
                    } else {
                        binding.sleepTimerHeader.text = getString(R.string.stop_timer_header)
                        binding.sleepTimerHeader.setIdForTest(R.id.sleep_timer_header)
                    }
                }
        }
    }
}
