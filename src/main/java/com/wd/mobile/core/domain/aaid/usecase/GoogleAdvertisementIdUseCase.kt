/*
 * Reads the device's Google advertising ID on the IO dispatcher and returns it as a string, using
 * fixed fallbacks instead of throwing.
 */
package com.wd.mobile.core.domain.aaid.usecase

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.ext.logDebug
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class GoogleAdvertisementIdUseCase @Inject constructor(
    @Dispatcher(WirelessDispatcher.IO) private val coroutineDispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context,
) {

    /**
     * getAdvertisingIdInfo blocks and must not run on the main thread, hence the switch to the
     * injected IO dispatcher.
     */
    suspend fun getAdId(): String = withContext(coroutineDispatcher) {
        try {
            // A null id yields the zero-filled string, while any exception is logged and yields an
            // empty string.
            AdvertisingIdClient.getAdvertisingIdInfo(context).also {
                logDebug(
                    "GoogleAdvertisementIdUseCase",
                    "gaid: ${it.id} isLimitedTracking = ${it.isLimitAdTrackingEnabled}"
                )
            }.id ?: "00000000-0000-0000-0000-000000000000"
        } catch (e: Exception) {
            logDebug("Error fetching Google Ad ID: ${e.message}")
            ""
        }
    }
}
