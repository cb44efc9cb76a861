/*
 * Finds the device's advertising ID, its limit-ad-tracking flag and where the ID came from, and
 * caches them. launchFetch does the work on an IO coroutine. It tries Google Play Services first,
 * then the secure settings keys, then a random UUID. It stores the result under the lock and then
 * calls back on the main thread. The callback and suspend functions wrap launchFetch, while
 * getAdvertisingInfo returns the last stored values, which are an empty ID with UNKNOWN until a
 * fetch finishes.
 */
package com.ad.core

import android.content.ContentResolver
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import ad.sdk.AdSdkManager
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdvertisementSettings {

    enum class IfaType(val rawValue: String) {
        UNKNOWN("unknown"),
        RANDOM("random"),
        GOOGLE_PLAY_SERVICES("androidGMS"),
        AMAZON_DEVICE("fireOS"),
        HUAWEI("harmonyOS"),
    }

    data class Advertising(
        val id: String,
        val isLimitedAdTracking: Boolean,
        val ifaType: IfaType,
    )

    /**
     * Written only through storeSettings and read only through getAdvertisingInfo, both under
     * lock, so readers see all three values from a single fetch.
     */
    private var advertisingId: String = ""
    private var limitAdTracking: Boolean = false
    private var ifaType: IfaType = IfaType.UNKNOWN

    private val lock = Any()

    // Fallback ID used when no platform advertising ID is available
    private val defaultAdId: String by lazy { UUID.randomUUID().toString() }

    private fun storeSettings(
        advertisingId: String,
        limitAdTracking: Boolean,
        ifaType: IfaType,
    ) {
        synchronized(lock) {
            this.advertisingId = advertisingId
            this.limitAdTracking = limitAdTracking
            this.ifaType = ifaType
        }
    }

    /**
     * Skips caching and fallbacks: returns null without an app context, and any exception from the
     * Play Services call reaches the caller.
     */
    suspend fun loadAdvertisingId(): String? {
        val context = AdSdkManager.appContext ?: return null
        return withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context).id }
    }

    fun requestAdvertisingId(completionBlock: (String, Boolean) -> Unit) {
        launchFetch { adId, limited, _ -> completionBlock(adId, limited) }
    }

    /**
     * Resumes once the callback runs on the main thread.
     */
    suspend fun awaitAdvertisingInfo(): Advertising = suspendCoroutine { cont ->
        launchFetch { adId, limited, ifaType -> cont.resume(Advertising(adId, limited, ifaType)) }
    }

    fun launchFetch(completionBlock: (String, Boolean, IfaType) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var adId = ""
            var limited = false
            var ifaType = IfaType.UNKNOWN

            val context = AdSdkManager.appContext
            // Without a context the callback still gets an empty ID, false and UNKNOWN, and these
            // are stored.
            if (context != null) {
                try {
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    limited = info.isLimitAdTrackingEnabled
                    adId = info.id.orEmpty()
                    ifaType = IfaType.GOOGLE_PLAY_SERVICES
                } catch (_: Exception) {}

                try {
                    // A Play Services success with a null ID keeps GOOGLE_PLAY_SERVICES here, so
                    // this step is skipped and the ID becomes the random fallback below.
                    if (ifaType != IfaType.GOOGLE_PLAY_SERVICES) {
                        val contentResolver: ContentResolver = context.contentResolver
                        // If limit_ad_tracking is missing, getInt throws before the ID is read, so
                        // ifaType stays as it was.
                        limited = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0
                        adId = Settings.Secure.getString(contentResolver, "advertising_id")
                        ifaType = IfaType.AMAZON_DEVICE
                    }
                } catch (_: Settings.SettingNotFoundException) {}

                if (adId.isEmpty()) {
                    adId = defaultAdId
                    ifaType = IfaType.RANDOM
                }
            }

            storeSettings(adId, limited, ifaType)

            withContext(Dispatchers.Main) {
                completionBlock(adId, limited, ifaType)
            }
        }
    }

    fun getAdvertisingInfo(): Advertising = synchronized(lock) {
        Advertising(advertisingId, limitAdTracking, ifaType)
    }

    fun requestAdvertisingIdWithType(completionBlock: (String, Boolean, IfaType) -> Unit) {
        launchFetch { adId, limited, ifaType ->
            storeSettings(adId, limited, ifaType)
            completionBlock(adId, limited, ifaType)
        }
    }
}
