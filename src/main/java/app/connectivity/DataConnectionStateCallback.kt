/*
 * Wraps a bridge in an API 31 TelephonyCallback data-connection listener that passes network type
 * and network id on unchanged; being a bridge itself, it is what registration returns.
 */
package app.connectivity

import android.telephony.TelephonyCallback
import androidx.annotation.DoNotInline

internal class DataConnectionStateCallback(private val dataConnectionApi31CallbackBridge: DataConnectionApi31CallbackBridge) : TelephonyCallback(),
    TelephonyCallback.DataConnectionStateListener, DataConnectionApi31CallbackBridge {

    @DoNotInline
    override fun onDataConnectionStateChanged(networkType: Int, networkId: Int) {
        return dataConnectionApi31CallbackBridge.onDataConnectionStateChanged(networkType, networkId)
    }
}
