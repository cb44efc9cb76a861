/*
 * Exposes the mobile network status stream, passing Wifi and Mobile through at once and holding
 * any other status for one second before it is emitted.
 */
package com.wd.mobile.core.domain.network

import com.wd.mobile.core.domain.network.entity.NetworkStatus
import com.wd.mobile.core.domain.network.repository.NetworkStatusRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

@Singleton
class GetMobileNetworkStatusUseCase @Inject constructor(
    private val networkStatusRepository: NetworkStatusRepository
) {
    operator fun invoke(): Flow<NetworkStatus> {
        // Example: Disconnected followed by Mobile 400 ms later emits only Mobile.
        return networkStatusRepository.getMobileNetworkStatus()
            .debounce { if (it is NetworkStatus.Wifi || it is NetworkStatus.Mobile) 0 else 1000 }
    }
}
