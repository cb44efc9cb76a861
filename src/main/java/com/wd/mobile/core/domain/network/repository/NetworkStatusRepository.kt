/*
 * Contract supplying the two status streams that the network use cases debounce.
 */
package com.wd.mobile.core.domain.network.repository

import com.wd.mobile.core.domain.network.entity.NetworkStatus
import kotlinx.coroutines.flow.Flow

interface NetworkStatusRepository {
    fun getNetworkStatus(): Flow<NetworkStatus>
    fun getMobileNetworkStatus(): Flow<NetworkStatus>
}
