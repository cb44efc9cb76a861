/*
 * Keeps the latest connectivity snapshot as a pair of a telephony network id and a connection
 * description. NetworkMonitor callbacks replace the second half and TelephonyStateMonitor
 * callbacks replace the first, each carrying over the other half from the current cache. Every
 * read and write of the pair goes through one lock. startNetworkMonitor registers only the network
 * side, while stopMonitoring stops both monitors.
 */
package app.connectivity

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.telephony.TelephonyManager
import androidx.annotation.VisibleForTesting
import ad.settings.AdSettings
import app.util2.PermissionUtils

internal class ConnectivityTracker(private val context: Context) {

    private val lock = Any()

    /**
     * Null until a first callback arrives; first holds the telephony network id, second the
     * connection state.
     */
    private var cachedPair: Pair<AdSettings.NetworkId?, AdSettings?>? = null

    @VisibleForTesting
    val networkMonitor = NetworkMonitor(
        context = context,
        connectivityManager = context.getSystemService(ConnectivityManager::class.java),
        onNetworkConnected = { _, capabilities ->
            storePair(Pair(readCachedPair()?.first, buildConnectionInfo(capabilities)))
        },
        onLost = {
            storePair(Pair(readCachedPair()?.first, AdSettings.Disconnected))
        }
    )

    @VisibleForTesting
    val telephonyMonitor = TelephonyStateMonitor(
        telephonyManager = context.getSystemService(TelephonyManager::class.java),
        onDataConnectionStateChanged = { networkId ->
            storePair(Pair(wrapNetworkId(networkId), readCachedPair()?.second))
        }
    )

    fun startNetworkMonitor() {
        networkMonitor.register()
    }

    fun stopMonitoring() {
        telephonyMonitor.stop()
        networkMonitor.unregister()
    }

    /**
     * Returns null until a network callback has stored a connection; telephony updates alone carry
     * a null second half forward.
     */
    fun getCurrentConnection(): AdSettings? {
        val storedPairCopy = synchronized(lock) { cachedPair }
        return storedPairCopy?.second
    }

    private fun readCachedPair() = synchronized(lock) { cachedPair }

    private fun wrapNetworkId(networkId: Int) = AdSettings.NetworkId(networkId)

    /**
     * Wi-Fi details come from the capabilities' transport info on API 29+, or from WifiManager
     * below that only with ACCESS_WIFI_STATE granted; any other case yields Disconnected.
     */
    private fun buildConnectionInfo(capabilities: NetworkCapabilities): AdSettings {
        val wifiInfo: WifiInfo? = if (SDK_INT >= VERSION_CODES.Q) {
            capabilities.transportInfo as? WifiInfo
        } else {
            if (PermissionUtils.isGrantedResult(PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE))) {
                val wifiManager = context.getSystemService(WifiManager::class.java) as? WifiManager
                wifiManager?.connectionInfo
            } else null
        }
        // A null WifiInfo, as on a network with no Wi-Fi transport info, or a networkId of -1 both
        // fall through to Disconnected.
        return wifiInfo?.takeIf { wifi -> wifi.networkId != -1 }?.let { wifi ->
            AdSettings.Details(
                id = wifi.networkId,
                status = WifiInfo.getDetailedStateOf(wifi.supplicantState).name,
                ssid = wifi.ssid
            )
        } ?: AdSettings.Disconnected
    }

    private fun storePair(pair: Pair<AdSettings.NetworkId?, AdSettings?>) {
        synchronized(lock) {
            val storedPair = cachedPair
            if (storedPair != pair) {
                cachedPair = pair
            }
        }
    }
}
