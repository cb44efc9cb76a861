package com.velvatix.mobile.core.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope
import network.PlayerState2

/**
 * Runs on a ConnectivityManager thread and cannot suspend, hence trySend; a value sent after the
 * channel closes is dropped.
 */
internal class NetworkStatusCallback(
    private val channel: ProducerScope<PlayerState2>,
    private val observer: AndroidNetworkObserver,
) : ConnectivityManager.NetworkCallback() {
    /**
     * The channel always gets OnlineState, while networkState tells metered (ErrorState) from
     * unmetered (ReadyState).
     */
    override fun onAvailable(network: Network) {
        channel.trySend(PlayerState2.OnlineState)
        observer.networkState.value = if (observer.connectivityManager.isActiveNetworkMetered)
            PlayerState2.ErrorState
        else
            PlayerState2.ReadyState
    }

    override fun onLost(network: Network) {
        // Ignore the loss while another network is still active; a metered one is reported as such
        if (observer.connectivityManager.activeNetwork
            != null
        ) {
            if (observer.connectivityManager.isActiveNetworkMetered) observer.networkState.value = PlayerState2.ErrorState
            return
        } else {
            val state = PlayerState2.LoadingState
            observer.networkState.value = state
            channel.trySend(state)
        }
    }

    override fun onUnavailable() {
        val state = PlayerState2.LoadingState
        channel.trySend(state)
        observer.networkState.value = state
    }

}
