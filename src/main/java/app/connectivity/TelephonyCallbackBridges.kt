/*
 * Carries call-state and data-connection changes from the telephony service to app code. From API
 * 31 it uses bridge interfaces whose objects are also TelephonyCallback instances. Below API 31 a
 * deprecated PhoneStateListener forwards the changes to TelephonyStateMonitor.
 */
package app.connectivity

import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback

/**
 * Call-state callback that does not name API 31 types; registration returns the platform callback that wraps it.
 */
internal fun interface CallStateApi31CallbackBridge {
    fun onCallStateChanged(state: Int)

    /**
     * The platform callback behind a bridge returned by registration.
     */
    fun unwrap(): TelephonyCallback = this as TelephonyCallback
}

/**
 * Data-connection callback that does not name API 31 types; registration returns the platform callback that wraps it.
 */
internal fun interface DataConnectionApi31CallbackBridge {
    fun onDataConnectionStateChanged(networkType: Int, networkId: Int)

    /**
     * This casts instead of wrapping, so calling it on a plain lambda of this fun interface throws
     * ClassCastException.
     */
    fun unwrap(): TelephonyCallback = this as TelephonyCallback
}

/**
 * Below API 31 the deprecated listener delivers data-connection changes to the monitor's callback.
 */
@Suppress("DEPRECATION")
internal class LegacyDataConnectionListener(private val monitor: TelephonyStateMonitor) : PhoneStateListener() {
    @Deprecated("Deprecated in Java")
    override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
        // Only the network type reaches the monitor; the state argument is dropped.
        monitor.onDataConnectionStateChanged(networkType)
    }
}
