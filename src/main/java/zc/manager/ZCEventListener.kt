/*
 * Callback contract, invoked with each loaded config and the kind of event that loaded it.
 */
package zc.manager

import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.model.ZCConfig

/** Told of each ZC config the SDK loads. */
interface ZCEventListener {
    fun onConfigChanged(zcConfig: ZCConfig, eventType: ZCEventType)
}
