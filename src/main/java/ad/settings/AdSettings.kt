package ad.settings

/**
 * The device's connection as ad requests report it: the Wi-Fi network it is on ([Details]) or
 * none ([Disconnected]); [NetworkId] is the mobile data network's id reported beside it.
 */
sealed class AdSettings {
    data class NetworkId(val id: Int)

    data class Details(val id: Int, val status: String, val ssid: String?) : AdSettings()

    object Disconnected : AdSettings()
}
