/*
 * Helpers for resolving a creative's skip offset to seconds, reading the app's debuggable flag
 * through the SDK's stored context, and running a suspending block to completion from blocking
 * code, routed by whether the caller is on the main looper.
 */
package app.core

import ad.sdk.AdSdkManager
import android.content.pm.ApplicationInfo
import android.os.Looper
import app.logging.Logger2
import com.ad.core.utils.common.extension.toTimeInSeconds
import com.obleno.common.log.LogType
import com.obleno.core.notify.runOnMainThread
import com.obleno.core.notify.runScopedBlock
import kotlinx.coroutines.CoroutineScope
import vast.model.Creative2

object AppUtils2 {


    fun getTimeInSeconds(creative: Creative2?, duration: Double?): Double? {
        val skipOffsetInSeconds: Double? =
            creative?.linear?.skipoffset.toTimeInSeconds()

        // The offset is first converted without a duration; only when that yields null is it
        // converted again with the given duration.
        return skipOffsetInSeconds
            ?: creative?.linear?.skipoffset.toTimeInSeconds(duration)
    }

    /**
     * Check is debug mode given the app context.
     * @return True if in debug mode, false otherwise.
     */
    fun isDebuggable(): Boolean {
        // Returns false when the SDK has no app context yet.
        AdSdkManager.appContext?.applicationInfo?.flags?.let {
            return (it and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
        return false
    }

    fun  <T : Any?> runBlocking(block: suspend (CoroutineScope) -> T): T {

        return if (Looper.getMainLooper() == Looper.myLooper()) {

            // Check if on main thread
            kotlinx.coroutines.runBlocking {
                    @Suppress("UNCHECKED_CAST")
                    runScopedBlock(block) as T
            }
        } else {
            // Off the main thread the error is logged, but the block still runs through
            // runOnMainThread and the caller waits for it.
            Logger2.log(
                LogType.e,
                "Utils",
                "This method should be called on the main thread"
            )
            @Suppress("UNCHECKED_CAST")
            kotlinx.coroutines.runBlocking { runOnMainThread(block) as T }
        }
    }
}
