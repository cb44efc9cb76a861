/*
 * Forwards phone call-state changes to the onCallStateChanged callback. On API 31 and above it
 * registers a callback bridge that runs on its own single-thread executor; below that it registers
 * a lazily created PhoneStateListener through the deprecated listen API. An AtomicBoolean makes
 * repeated start or stop calls do nothing. Each call logs and swallows exceptions, and the flag
 * changes only after registration or unregistration succeeds.
 */
package app.telephony

import android.Manifest
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import androidx.annotation.VisibleForTesting
import app.connectivity.CallStateApi31CallbackBridge
import app.connectivity.TelephonyCallbackCompat
import app.logging.Logger2
import com.obleno.common.log.LogType
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class CallStateMonitor(
    @get:VisibleForTesting
    internal val telephonyManager: TelephonyManager,
    @get:VisibleForTesting
    internal val onCallStateChanged: (Int) -> Unit
) {
    companion object {
        private const val TAG = "TelephonyCallback"
    }

    /**
     * Created lazily, so it exists only on the older-API path. The same instance must be passed to
     * listen with LISTEN_NONE to unregister it.
     */
    private val phoneStateListener by lazy {
        @Suppress("DEPRECATION")
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                notifyCallState(state)
            }
        }
    }

    /**
     * Set only after registration succeeds, so a failed start leaves it false and startListening
     * can be called again.
     */
    private val listening = AtomicBoolean(false)
    private var executor: ExecutorService? = null
    /**
     * Kept so that stopListening can unregister the same bridge object that was registered.
     */
    private var telephonyCallback: CallStateApi31CallbackBridge? = null

    internal val isListening get() = listening.get()

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    fun startListening() {
        if (listening.get()) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A new executor is created on each start; stopListening shuts it down and clears
                // it.
                executor = Executors.newSingleThreadExecutor()
                telephonyCallback =
                    TelephonyCallbackCompat.registerCallStateCallback(
                        telephonyManager,
                        executor!!,
                        this::notifyCallState
                    )
            } else {
                @Suppress("DEPRECATION")
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }

            listening.set(true)
        } catch (e: Exception) {
            Logger2.log(LogType.e, TAG, e.message ?: "")
        }
    }

    fun stopListening() {
        if (listening.get().not()) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyCallback?.let {
                    TelephonyCallbackCompat.unregisterCallStateCallback(telephonyManager, it)
                }
                // shutdown lets queued notifications finish but accepts no new ones.
                executor?.shutdown()
                executor = null
            } else {
                @Suppress("DEPRECATION")
                telephonyManager.listen(
                    phoneStateListener,
                    PhoneStateListener.LISTEN_NONE
                )
            }
            // If unregistering throws, this line is skipped, the flag stays true, and a later stop
            // will retry.
            listening.set(false)
        } catch (e: Exception) {
            Logger2.log(LogType.e, TAG, e.message ?: "")
        }
    }

    private fun notifyCallState(state: Int) {
        onCallStateChanged.invoke(state)
    }
}
