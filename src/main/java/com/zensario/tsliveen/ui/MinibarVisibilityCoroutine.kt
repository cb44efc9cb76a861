/*
 * Collects the view model's minibar visibility flow with a collector bound to this activity, and
 * suspends for as long as collection lasts.
 */
package com.zensario.tsliveen.ui

import androidx.navigation.NavController
import com.zensario.tsliveen.ui.player.minibar.MinibarFragment

suspend fun MainActivity.minibarVisibilityCoroutine(navController: NavController, minibarFragment: MinibarFragment) {
    viewModel.minibarVisibility.collect(
        MinibarVisibilityCollector(
            navController,
            this@minibarVisibilityCoroutine,
            minibarFragment
        )
    )
}
