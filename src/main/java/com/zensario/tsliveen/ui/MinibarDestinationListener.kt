/*
 * Shows the minibar container only when a flag allows it and the new navigation destination is in
 * the activity's allowed set.
 */
package com.zensario.tsliveen.ui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class MinibarDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    /**
     * While false, the minibar stays hidden on every destination, whatever the allowed set says.
     */
    var visibility = false

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) = with(activity) {
        binding.minibarFragment.isVisible =
            visibility && destination.id in MainActivity.allowedMinibarDestinations
    }
}
