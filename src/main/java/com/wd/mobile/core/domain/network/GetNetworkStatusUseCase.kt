/*
 * Exposes the general network status stream with repeats removed and every status other than
 * Connected delayed by three seconds.
 */
package com.wd.mobile.core.domain.network

import com.wd.mobile.core.domain.network.entity.NetworkStatus
import com.wd.mobile.core.domain.network.repository.NetworkStatusRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

@Singleton
class GetNetworkStatusUseCase @Inject constructor(
    private val networkStatusRepository: NetworkStatusRepository
) {
    fun buildUseCase(): Flow<NetworkStatus> {
        // Repeats are dropped before the delay; for example, Disconnected followed by Connected 2
        // s later yields only Connected.
        return networkStatusRepository.getNetworkStatus()
            .distinctUntilChanged()
            .debounce { if (it is NetworkStatus.Connected) 0 else 3000 }
    }
}
