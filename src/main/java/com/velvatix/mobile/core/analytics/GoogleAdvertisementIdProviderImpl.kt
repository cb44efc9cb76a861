/*
 * Looks up the Google advertising id from Play services on the injected IO dispatcher and logs it,
 * falling back to EMPTY_ADVERTISING_ID when it cannot.
 */
package com.velvatix.mobile.core.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import app.logging2.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import dispatchers.DispatcherQualifier
import settings.GetGoogleAdId

@Singleton
class GoogleAdvertisementIdProviderImpl
    @Inject
    constructor(
        @DispatcherQualifier(VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher,
        @ApplicationContext private val context: Context,
    ) : GetGoogleAdId {
        // A null id and any failure both become EMPTY_ADVERTISING_ID.
        override suspend fun getAdId(): String =
            withContext(dispatcher) {
                try {
                    // This call blocks and can throw when Play services is unavailable, which is
                    // why it runs inside withContext on the IO dispatcher.
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    AppLogger.debugWithTag(
                        TAG,
                        "gaid: ${adInfo.id} isLimitedTracking = ${adInfo.isLimitAdTrackingEnabled}",
                    )
                    // The limit-ad-tracking flag is only logged; it does not change the returned
                    // id.
                    adInfo.id ?: EMPTY_ADVERTISING_ID
                } catch (e: Exception) {
                    // Only the exception message is logged, without a stack trace, and execution
                    // carries on to return the fallback.
                    AppLogger.debug("Error fetching Google Ad ID: ${e.message}")
                    EMPTY_ADVERTISING_ID
                }
            }

        private companion object {
            private const val TAG = "GoogleAdvertisementIdUseCase"
            private const val EMPTY_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"
        }
    }
