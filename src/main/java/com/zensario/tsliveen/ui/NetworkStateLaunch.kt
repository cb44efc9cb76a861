/*
 * Launches network state collection as a child coroutine of the receiving scope.
 */
package com.zensario.tsliveen.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchNetworkState(activity: MainActivity) = launch {
    activity.networkStateCoroutine()
}
