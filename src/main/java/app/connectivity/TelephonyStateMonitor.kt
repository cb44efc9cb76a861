/*
 * Watches mobile data-connection changes and reports each network id to
 * onDataConnectionStateChanged. From API 31 it registers a TelephonyCallback through
 * TelephonyCallbackCompat on its own single-thread executor; below that it uses the deprecated
 * listen with a PhoneStateListener. stop undoes whichever path start took, and an atomic flag
 * makes a repeated start or stop return early.
 */
package app.connectivity

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.VisibleForTesting
import com.obleno.common.log.LogType
import app.logging.Logger2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class TelephonyStateMonitor constructor(
    @get:VisibleForTesting
    val telephonyManager: TelephonyManager?,
    @get:VisibleForTesting
    val onDataConnectionStateChanged: (Int) -> Unit
) {

    /**
     * Created by start on API 31+ and shut down and cleared by stop; null otherwise.
     */
    private var executor: ExecutorService? = null
    /**
     * Handle returned by registration; this same object must be given back to unregister.
     */
    private var dataConnectionCallback: DataConnectionApi31CallbackBridge? = null
    private val registered = AtomicBoolean(false)

    /**
     * Lazy so the listener passed to listen in start is the same one cleared with LISTEN_NONE in
     * stop.
     */
    @Suppress("DEPRECATION")
    private val legacyListener by lazy { LegacyDataConnectionListener(this) }

    val isRegistered
        get() = registered.get()

    fun start() {
        if (registered.get()) return
        telephonyManager?.let { tm ->
            try {
                if (SDK_INT >= VERSION_CODES.S) {
                    executor = Executors.newSingleThreadExecutor()
                    // The network type from the callback is dropped; only the network id is
                    // forwarded.
                    this.dataConnectionCallback = TelephonyCallbackCompat.registerDataConnectionCallback(
                        tm, executor,
                        { _, networkId: Int ->
                            onDataConnectionStateChanged(networkId)
                        }
                    )
                } else {
                    @Suppress("DEPRECATION")
                    tm.listen(
                        legacyListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
                    )
                }
                // Reached only when no exception was thrown, so a failed start leaves the flag
                // false and can be retried.
                registered.set(true)
            } catch (e: Exception) {
                Logger2.log(LogType.e, "TelephonyCallback", e.message ?: "")
            }
        }
    }

    fun stop() {
        if (!registered.get()) return
        telephonyManager?.let { tm ->
            try {
                if (SDK_INT >= VERSION_CODES.S) {
                    dataConnectionCallback?.let { callback ->
                        TelephonyCallbackCompat.unregisterDataConnectionCallback(tm, callback)
                    }
                    executor?.shutdown()
                    executor = null
                } else {
                    @Suppress("DEPRECATION")
                    telephonyManager.listen(legacyListener, PhoneStateListener.LISTEN_NONE)
                }
                registered.set(false)
            } catch (e: Exception) {
                Logger2.log(LogType.e, "TelephonyCallback", e.message ?: "")
            }
        }
    }
}
