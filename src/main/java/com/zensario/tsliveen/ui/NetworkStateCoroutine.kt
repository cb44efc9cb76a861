/*
 * Feeds the view model's network states to a collector bound to this activity.
 */
package com.zensario.tsliveen.ui

suspend fun MainActivity.networkStateCoroutine() {
    viewModel.networkState.collect(NetworkStateCollector(this@networkStateCoroutine))
}
