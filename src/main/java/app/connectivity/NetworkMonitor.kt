/*
 * Registers one default-network callback with ConnectivityManager and relays its events to the two
 * handlers passed in. register picks the API 31 callback when available, else the fallback, and
 * unregister removes that same instance. An atomic flag makes a repeated register or unregister
 * return early.
 */
package app.connectivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import androidx.annotation.VisibleForTesting
import com.obleno.common.log.LogType
import app.logging.Logger2
import app.util2.PermissionUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles registration and lifecycle management of [ConnectivityManager.NetworkCallback]s.
 */
internal class NetworkMonitor constructor(
    val context: Context,
    @get:VisibleForTesting
    val connectivityManager: ConnectivityManager?,
    @get:VisibleForTesting
    val onNetworkConnected: (Network, NetworkCapabilities) -> Unit,
    @get:VisibleForTesting
    val onLost: (Network) -> Unit
) {

    private val registered = AtomicBoolean(false)

    /**
     * Lazy so the same instance is handed to register and unregister; the platform removes only
     * the exact object that was registered.
     */
    private val fallbackCallback by lazy { DefaultNetworkCallback(this) }

    // Only available from API 31; the fallback callback is used otherwise
    private val networkCallback: ConnectivityManager.NetworkCallback? by lazy {
        if (SDK_INT >= VERSION_CODES.S) ForwardingNetworkCallback(this) else null
    }

    val isRegistered
        get() = registered.get()

    @SuppressLint("MissingPermission") // we check it with PermissionUtils.isGrantedResult
    fun register() {
        // Without ACCESS_NETWORK_STATE, registration is skipped silently and the flag stays false.
        if (!PermissionUtils.isGrantedResult(PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE))) return
        if (registered.get()) return
        connectivityManager?.let { cm ->
            try {
                cm.registerDefaultNetworkCallback(networkCallback ?: fallbackCallback)
                // Set only after a successful call, so a thrown exception leaves the monitor
                // unregistered and a later register can retry.
                registered.set(true)
            } catch (e: Exception) {
                Logger2.log(LogType.e, "NetworkCallback", e.message ?: "")
            }
        }
    }

    fun unregister() {
        if (!registered.get()) return
        connectivityManager?.let { cm ->
            cm.unregisterNetworkCallback(networkCallback ?: fallbackCallback)
            registered.set(false)
        }
    }
}
