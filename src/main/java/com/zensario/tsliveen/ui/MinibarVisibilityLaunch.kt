/*
 * Starts minibar visibility collection in a new coroutine in the receiving scope and returns its
 * job, so cancelling the scope stops it.
 */
package com.zensario.tsliveen.ui

import androidx.navigation.NavController
import com.zensario.tsliveen.ui.player.minibar.MinibarFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchMinibarVisibility(
    activity: MainActivity,
    navController: NavController,
    minibarFragment: MinibarFragment
) = launch {
    activity.minibarVisibilityCoroutine(navController, minibarFragment)
}
