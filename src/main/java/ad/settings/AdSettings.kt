/*
 * Models the network state as a closed set in which only the Wi-Fi case carries details. The other
 * states are single objects compared by identity, and NetworkId is a plain holder outside the
 * sealed hierarchy.
 */
package ad.settings

/**
 * The device's network as the ad SDK sees it: a Wi-Fi network (with its id, state and SSID), cellular,
 * disconnected, disabled or not known.
 */
sealed class AdSettings {
    data class Details(val id: Int, val status: String, val ssid: String?) : AdSettings()

    object Cellular : AdSettings()

    object Disconnected : AdSettings()

    object Disabled : AdSettings()

    object Unknown : AdSettings()

    /** The platform network a connection state was reported for. */
    data class NetworkId(val id: Int)
}
