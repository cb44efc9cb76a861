/*
 * Reacts to each minibar visibility value by attaching the minibar fragment when it is needed and
 * updating the destination listener's flag.
 */
package com.zensario.tsliveen.ui

import androidx.navigation.NavController
import com.zensario.tsliveen.ui.player.minibar.MinibarFragment
import kotlinx.coroutines.flow.FlowCollector

class MinibarVisibilityCollector(
    private val navController: NavController,
    private val activity: MainActivity,
    private val minibarFragment: MinibarFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = with(activity) {
        // Re-adding the listener makes the navigation controller call it again with the current
        // destination, so the new flag applies at once.
        navController.removeOnDestinationChangedListener(minibarListener)
        // The fragment is attached only when it is absent; a false value leaves it attached and
        // only its container is hidden.
        if (value && minibarFragment !in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction()
                .replace(binding.minibarFragment.id, minibarFragment)
                .commit()
        }
        minibarListener.visibility = value
        navController.addOnDestinationChangedListener(minibarListener)
    }
}
