/*
 * Closed set of connectivity states that the network use cases emit and filter.
 */
package com.wd.mobile.core.domain.network.entity

sealed class NetworkStatus {
    data object Connected : NetworkStatus()
    data object Disconnected : NetworkStatus()
    data object Wifi : NetworkStatus()
    data object Mobile : NetworkStatus()
    data object Unknown : NetworkStatus()
}
