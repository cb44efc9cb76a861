/*
 * Reports, on the injected IO dispatcher, whether both the consent flag and the enabled flag in
 * WelredorParams are true.
 */
package com.wd.mobile.core.domain.welredor.usecase

import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.welredor.model.WelredorParams

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Determines if the Welredor consent has been accepted and Welredor is enabled
 */
class ConsentWelredorAcceptedUseCase @Inject constructor(
    @Dispatcher(dispatcher = WirelessDispatcher.IO) private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend fun obtain(params: WelredorParams): Boolean {
        return withContext(coroutineDispatcher) {
            // Short-circuits, so the result is false whenever consent is not accepted, whatever
            // the enabled flag says.
            params.isConsentAccepted && params.isWelredorEnabled
        }
    }
}
