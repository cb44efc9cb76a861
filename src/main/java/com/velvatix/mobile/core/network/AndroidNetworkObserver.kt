/*
 * Turns Android connectivity callbacks into two flows. Collecting stateFlow registers a
 * NetworkStatusCallback for networks with internet over Wi-Fi or cellular, and unregisters it when
 * that collection ends. The callback sends its states down the flow's channel and also writes
 * networkState, which eventFlow exposes read-only. networkState is therefore moved by connectivity
 * changes only while stateFlow is being collected.
 */
package com.velvatix.mobile.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import app.services.EventFlowSource
import dispatchers.DispatcherQualifier
import network.PlayerState2

@Singleton
class AndroidNetworkObserver @Inject constructor(
    @ApplicationContext context: Context,
    @DispatcherQualifier(VelvaTixDispatcher.IO) private val ioDispatcher: CoroutineDispatcher,
) : EventFlowSource {

    /**
     * Holds InitialUiState until the callback first writes it; NetworkStatusCallback sets it
     * directly.
     */
    internal val networkState = MutableStateFlow<PlayerState2>(PlayerState2.InitialUiState)

    override val eventFlow: Flow<PlayerState2>
        get() = networkState.asStateFlow()

    override val stateFlow: Flow<PlayerState2>
        get() = networkStatus

    /**
     * The !! throws at construction if the system returns no ConnectivityManager.
     */
    internal val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    /**
     * Cold flow: each collector registers its own callback.
     */
    private val networkStatus = callbackFlow {
        val callback = NetworkStatusCallback(this, this@AndroidNetworkObserver)
        val request =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

        connectivityManager.registerNetworkCallback(request, callback)

        // With no active network at start, InitialUiState is sent so collectors get a first value.
        if (connectivityManager.activeNetwork == null) {
            trySend(PlayerState2.InitialUiState)
        }
        // Keeps the channel open until collection is cancelled, then unregisters the callback.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.flowOn(ioDispatcher)

}
