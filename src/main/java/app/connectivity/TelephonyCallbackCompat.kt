/*
 * Version gate in front of TelephonyCallbackApi31: below API 31 (S) each method does nothing and
 * registration returns null; otherwise each call is passed through. Callers therefore need a null
 * check on the returned handle, and that returned bridge is what the unregister methods expect.
 */
package app.connectivity

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.telephony.TelephonyManager
import java.util.concurrent.Executor

internal object TelephonyCallbackCompat {

    @JvmStatic
    fun registerCallStateCallback(
        telephonyManager: TelephonyManager,
        executor: Executor?,
        callStateApi31CallbackBridge: CallStateApi31CallbackBridge
    ): CallStateApi31CallbackBridge? {
        if (SDK_INT < VERSION_CODES.S) {
            // Null here means nothing was registered, so there is no handle to pass to unregister
            // later.
            return null
        }
        // On API 31+ the executor is required: a null one fails with NullPointerException before
        // registration.
        return TelephonyCallbackApi31.registerCallStateCallback(
            telephonyManager,
            executor!!,
            callStateApi31CallbackBridge
        )
    }

    @JvmStatic
    fun registerDataConnectionCallback(
        telephonyManager: TelephonyManager,
        executor: Executor?,
        dataConnectionApi31CallbackBridge: DataConnectionApi31CallbackBridge
    ): DataConnectionApi31CallbackBridge? {
        if (SDK_INT < VERSION_CODES.S) {
            return null
        }
        return TelephonyCallbackApi31.registerDataConnectionCallback(
            telephonyManager,
            executor!!,
            dataConnectionApi31CallbackBridge
        )
    }

    @JvmStatic
    fun unregisterCallStateCallback(
        telephonyManager: TelephonyManager,
        callStateApi31CallbackBridge: CallStateApi31CallbackBridge
    ) {
        if (SDK_INT < VERSION_CODES.S) {
            return
        }
        TelephonyCallbackApi31.unregisterCallStateCallback(
            telephonyManager,
            callStateApi31CallbackBridge
        )
    }

    @JvmStatic
    fun unregisterDataConnectionCallback(
        telephonyManager: TelephonyManager,
        dataConnectionApi31CallbackBridge: DataConnectionApi31CallbackBridge
    ) {
        // Below API 31 there is no TelephonyCallback to remove, since registration returned null
        // there.
        if (SDK_INT < VERSION_CODES.S) return
        TelephonyCallbackApi31.unregisterDataConnectionCallback(
            telephonyManager,
            dataConnectionApi31CallbackBridge
        )
    }
}
