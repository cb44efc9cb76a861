/*
 * Shows a fixed list of sleep-timer durations, starts a timer when one is tapped, and reflects the
 * timer's state in a header. onViewCreated hands onClick to SleepTimerAdapter as its callback, so
 * a tap goes from the adapter through onClick to the view model's start call and an analytics
 * event. A collector of the view model's timerState, bound to the view lifecycle, shows the stop
 * button while a timer runs and swaps the header's text and id between the two states.
 */
package com.velvatix.mobile.ui.sleepTimer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentSleepTimerBinding
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import carousel.TimerState
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import kotlinx.coroutines.launch

@Instrumented
@AndroidEntryPoint
class SleepTimerFragment : Hilt_SleepTimerFragment(R.layout.fragment_sleep_timer) {

    companion object {
        /**
         * Rows appear in this order, and the adapter labels anything over an hour by truncated
         * whole hours, so an entry of 90 minutes would read "1 hours".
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
     * Passed by reference as the adapter's callback; text is the row's visible label, reused as
     * the analytics label.
     */
    private fun onClick(duration: Duration, text: String){
        viewModel.startSleepTimer(duration)
        viewModel.trackNavigation(AnalyticsAction.BUTTON, text)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPageView()
        val adapter = SleepTimerAdapter(::onClick)
        with(binding) {
            timerRV.apply {
                setHasFixedSize(true)
                this.adapter = adapter
            }
            adapter.submitList(DURATIONS)
            closeButton.setOnClickListener {
                viewModel.trackNavigation(AnalyticsAction.BACK_BUTTON)
                navController.popBackStack()
            }
            stopTimerButton.setOnClickListener {
                viewModel.trackNavigation(AnalyticsAction.STOP_BUTTON)
                viewModel.cancelSleepTimer()
            }
        }
        // flowWithLifecycle pauses collection below STARTED and resumes on return, so the header
        // is refreshed from the current state whenever the screen becomes visible again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.timerState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { remainingTime ->
                    binding.stopTimerButton.isVisible = remainingTime is TimerState.TimerRunning
                    // Both branches must set text and id, because the same header view alternates
                    // between the two modes.
                    if (remainingTime is TimerState.TimerRunning) {
                        // The running state carries its remaining time already formatted, so it is
                        // shown as-is.
                        binding.sleepTimerHeader.text = remainingTime.remainingTime
                        binding.sleepTimerHeader.id = R.id.remaining_time_text
                    } else {
                        binding.sleepTimerHeader.text = getString(R.string.stop_timer_header)
                        binding.sleepTimerHeader.id = R.id.sleep_timer_header
                    }
                }
        }
    }
}
