/*
 * Wraps a bridge in an API 31 TelephonyCallback call-state listener that passes each state on
 * unchanged, and is itself a bridge, so registration can return it.
 */
package app.connectivity

import android.telephony.TelephonyCallback
import androidx.annotation.DoNotInline

internal class CallStateCallback(private val callStateApi31CallbackBridge: CallStateApi31CallbackBridge) : TelephonyCallback(),
    TelephonyCallback.CallStateListener, CallStateApi31CallbackBridge {

    @DoNotInline
    override fun onCallStateChanged(state: Int) {
        return callStateApi31CallbackBridge.onCallStateChanged(state)
    }
}
