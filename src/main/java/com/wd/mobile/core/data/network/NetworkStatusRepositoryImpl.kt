/*
 * Tracks device connectivity through two streams fed by one ConnectivityManager callback. The
 * callback exists only while networkStatus is being collected: callbackFlow registers it, and
 * awaitClose unregisters it when the collector is cancelled. Connection changes go to the
 * networkStatus collector as Connected or Disconnected. The same callback also writes a transport
 * kind, Mobile or Wifi, into a shared state flow. The transport kind is judged by whether the
 * active network is metered. mobileNetworkStatus stays Unknown until something collects
 * networkStatus.
 */
package com.wd.mobile.core.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.network.entity.NetworkStatus
import com.wd.mobile.core.domain.network.repository.NetworkStatusRepository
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

@Singleton
class NetworkStatusRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    @Dispatcher(WirelessDispatcher.IO) private val ioDispatcher: CoroutineDispatcher
) : NetworkStatusRepository {

    private val connectivityManager: ConnectivityManager = context.getSystemService(
        ConnectivityManager::class.java
    )

    /**
     * Written only from the callback inside networkStatus. It holds Unknown until that flow is
     * first collected, and keeps its last value after collection stops.
     */
    private val _mobileNetworkStatus: MutableStateFlow<NetworkStatus> = MutableStateFlow(NetworkStatus.Unknown)
    override val mobileNetworkStatus: Flow<NetworkStatus> = _mobileNetworkStatus.asStateFlow()

    /**
     * Each collector gets its own callback, so two collectors mean two registrations writing to
     * the same state flow.
     */
    override val networkStatus: Flow<NetworkStatus> = callbackFlow {
        val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.Connected)
                // Reads the active network at callback time, which may not be the network passed
                // in. A metered active network counts as Mobile and anything else as Wifi.
                _mobileNetworkStatus.value = if ( connectivityManager.isActiveNetworkMetered){
                    NetworkStatus.Mobile
                }else{
                    NetworkStatus.Wifi
                }
            }

            override fun onLost(network: Network) {
                // If another network is still active, no Disconnected is sent. For example, if
                // Wi-Fi is lost while cellular stays up, the status becomes Mobile if cellular is
                // metered; if the remaining network is unmetered, the status is left unchanged.
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork == null){
                    val disconnected=NetworkStatus.Disconnected
                    _mobileNetworkStatus.value= disconnected
                    trySend(disconnected)
                } else if (connectivityManager.isActiveNetworkMetered) {
                    _mobileNetworkStatus.value = NetworkStatus.Mobile
                }
             }

            override fun onUnavailable() {
                val disconnected=NetworkStatus.Disconnected
                trySend(disconnected)
                _mobileNetworkStatus.value= disconnected
            }
        }
        // Matches networks that have internet capability over either Wi-Fi or cellular, since
        // multiple transport types are alternatives.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        connectivityManager.registerNetworkCallback(request, connectivityCallback)
        // Without an active network the current state is unknown
        if (connectivityManager.activeNetwork == null) {
            // When a network is active, Connected arrives through onAvailable for each matching
            // network after registration.
            trySend(NetworkStatus.Unknown)
        }
        awaitClose {
            connectivityManager.unregisterNetworkCallback(connectivityCallback)
        }
    }.flowOn(ioDispatcher)
}
