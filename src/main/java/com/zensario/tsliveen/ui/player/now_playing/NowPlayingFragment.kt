/*
 * Shows the now-playing items handed over as navigation arguments in a vertical list, and closes
 * by popping the back stack. The items come from args, the list view is reached through binding,
 * and the close button pops through navController.
 */
package com.zensario.tsliveen.ui.player.now_playing

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentNowPlayingBinding
import com.zensario.tsliveen.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Instrumented
class NowPlayingFragment : Hilt_NowPlayingFragment(R.layout.fragment_now_playing) {

    private val binding by viewBinding(FragmentNowPlayingBinding::bind)

    private val args by navArgs<NowPlayingFragmentArgs>()

    /**
     * Lazy, so findNavController runs on the first click, once the fragment is attached to its
     * navigation host.
     */
    private val navController: NavController by lazy { findNavController() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter and layout manager are made each time the view is created, so nothing is
        // carried over from an earlier view.
        val nowPlayingAdapter = NowPlayingAdapter()
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        with(binding) {
            nowPlayingRv.layoutManager = layoutManager
            nowPlayingRv.adapter = nowPlayingAdapter

            // The argument array is turned into a List because submitList takes a List.
            nowPlayingAdapter.submitList(args.nowPlayingItems.toList())

            closeButton.setOnClickListener {
                // A NavHostController pops through the instrumentation wrapper
                // NavigationController. Any other controller pops directly. Either way the
                // previous destination is shown.
                if(navController is NavHostController) {
                    NavigationController.popBackStack((navController as NavHostController))
                } else {
                    navController.popBackStack()
                }
            }
        }
    }
}
