/*
 * Shows the sponsor screen. When the view is created, it records a page view through the view
 * model and sets the image's spoken description. It then waits the view model's timeout before
 * posting SponsorComplete on the navigation bus, whose handler picks the next screen.
 */
package com.velvatix.mobile.ui.sponsor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentSponsorBinding
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The sponsor page of the start-up sequence: shows the sponsor for [SponsorViewModel.TIMEOUT_MS], then hands over to
 * the navigation event handler, which opens login or home.
 */
@AndroidEntryPoint
class SponsorFragment : Hilt_SponsorFragment(R.layout.fragment_sponsor) {

    @Inject
    lateinit var navigator: NavigationEventBus

    private val binding by viewBinding(FragmentSponsorBinding::bind)
    private val viewModel: SponsorViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every onViewCreated, so a recreated view, such as one returning from the back
        // stack, records a second page view.
        viewModel.trackPageView()
        binding.sponsorImage.contentDescription = getString(R.string.ui_sponsor_description)
        // The wait is tied to the view lifecycle: if the view is destroyed before the delay ends,
        // the coroutine is cancelled and SponsorComplete is never emitted.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SponsorViewModel.TIMEOUT_MS)
            navigator.emit(NavigationEvent.SponsorComplete)
        }
    }
}
