/*
 * Shows a vertical list of now-playing items read from the NowPlayingRoute arguments, under a
 * header and above a close button that returns to the previous screen. The view binding is tied to
 * the layout passed to the superclass, and the injected navController is used both to read the
 * items and to pop the back stack.
 */
package com.velvatix.mobile.ui.player.now_playing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.toRoute
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvatix.mobile.databinding.FragmentNowPlayingBinding
import com.velvatix.mobile.feature.full_screen_player.NowPlayingRoute
import dagger.hilt.android.AndroidEntryPoint
import app.config2.applyHorizontalBottomMargins
import app.config2.applyTopPadding
import javax.inject.Inject
import res.R
import app.ui.accessibility.viewBinding

@AndroidEntryPoint
class NowPlayingFragment : Hilt_NowPlayingFragment(R.layout.fragment_now_playing) {

    private val binding by viewBinding(FragmentNowPlayingBinding::bind)
    @Inject
    lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureHeader()

        val adapter = NowPlayingAdapter()
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recentlyPlayedList.layoutManager = layoutManager
        binding.recentlyPlayedList.adapter = adapter
        // getBackStackEntry throws if no NowPlayingRoute entry is on the back stack, so this
        // screen must be reached through that route; the items are read again each time the view
        // is created.
        val list = navController.getBackStackEntry<NowPlayingRoute>().toRoute<NowPlayingRoute>().args.nowPlayingItems
        adapter.submitList(list)
        binding.closeButton.setOnClickListener {
            navController.popBackStack()
        }
    }

    /**
     * Adds top padding to the header and side and bottom margins to the close button.
     */
    private fun configureHeader() {
        binding.recentlyPlayedHeader.applyTopPadding()
        binding.closeButton.applyHorizontalBottomMargins()
    }
}
