/*
 * Turns network connection states into snackbar messages on the main activity.
 */
package com.zensario.tsliveen.ui

import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.baseactivity.NetworkConnectionUiState
import kotlinx.coroutines.flow.FlowCollector

class NetworkStateCollector(private val activity: MainActivity) : FlowCollector<NetworkConnectionUiState> {
    override suspend fun emit(value: NetworkConnectionUiState) = with(activity) {
        when (value) {
            // A plain connected state shows nothing; only a lost connection or a later
            // reconnection is reported to the user.
            NetworkConnectionUiState.Connected -> Unit
            NetworkConnectionUiState.Disconnected -> showSnackBar(getString(R.string.no_internet_connection))
            NetworkConnectionUiState.Reconnected -> showSnackBar(getString(R.string.connected_to_internet))
        }
    }
}
