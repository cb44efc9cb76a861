/*
 * Maps a UUID and an optional cpn into WelredorIdentifiers and hands them to WelredorRepository,
 * running both steps on the injected IO dispatcher.
 */
package com.wd.mobile.core.domain.welredor.usecase

import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.welredor.mapper.WelredorIdentifiersMapper
import com.wd.mobile.core.domain.welredor.repository.WelredorRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sets the Welredor user identifiers
 */
class SetWelredorIdentifiersUseCase @Inject constructor(
    @Dispatcher(dispatcher = WirelessDispatcher.IO) private val coroutineDispatcher: CoroutineDispatcher,
    private val welredorRepository: WelredorRepository,
    private val welredorIdentifiersMapper: WelredorIdentifiersMapper
) {

    /**
     * Returns Unit once the repository call finishes; setWelredorIdentities itself does not
     * suspend, so withContext is what moves the mapping and the call off the caller's thread.
     */
    suspend fun obtain(tealiumUUID: String, cpn: String = "") {
        return withContext(coroutineDispatcher) {
            val identifiers = welredorIdentifiersMapper.map(tealiumUUID, cpn)
            welredorRepository.setWelredorIdentities(identifiers)
        }
    }
}
