/*
 * Registers and unregisters API 31 TelephonyCallback listeners, wrapping each caller bridge in a
 * callback object and returning that object as the handle needed for removal.
 * TelephonyCallbackCompat calls these only after checking for API 31, and @DoNotInline keeps them
 * from being inlined into code that runs on older versions.
 */
package app.connectivity

import android.telephony.TelephonyManager
import androidx.annotation.DoNotInline
import java.util.concurrent.Executor

internal object TelephonyCallbackApi31 {

    @JvmStatic
    @DoNotInline
    fun registerCallStateCallback(
        telephonyManager: TelephonyManager,
        executors: Executor,
        callStateApi31CallbackBridge: CallStateApi31CallbackBridge
    ): CallStateApi31CallbackBridge {
        val callback = CallStateCallback(callStateApi31CallbackBridge)
        telephonyManager.registerTelephonyCallback(executors, callback)
        // The platform holds the wrapper, not the caller's bridge, so callers must keep this
        // return value to unregister.
        return callback
    }

    @JvmStatic
    @DoNotInline
    fun registerDataConnectionCallback(
        telephonyManager: TelephonyManager,
        executors: Executor,
        dataConnectionApi31CallbackBridge: DataConnectionApi31CallbackBridge
    ): DataConnectionApi31CallbackBridge {
        val callback = DataConnectionStateCallback(dataConnectionApi31CallbackBridge)
        telephonyManager.registerTelephonyCallback(executors, callback)
        return callback
    }

    @JvmStatic
    @DoNotInline
    fun unregisterCallStateCallback(
        telephonyManager: TelephonyManager,
        callStateApi31CallbackBridge: CallStateApi31CallbackBridge
    ) {
        // unwrap() must give back the registered TelephonyCallback for the removal to take effect.
        telephonyManager.unregisterTelephonyCallback(callStateApi31CallbackBridge.unwrap())
    }

    @JvmStatic
    @DoNotInline
    fun unregisterDataConnectionCallback(
        telephonyManager: TelephonyManager,
        dataConnectionApi31CallbackBridge: DataConnectionApi31CallbackBridge
    ) {
        telephonyManager.unregisterTelephonyCallback(dataConnectionApi31CallbackBridge.unwrap())
    }
}
