/*
 * Mirrors each config change into RadController, logging the flag and then enabling rad exactly
 * when general.rad.disabled is false; the event type is not consulted.
 */
package app.action

import app.logging.Logger2
import app.rad.RadController
import com.obleno.common.log.LogType
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.model.ZCConfig
import zc.manager.ZCEventListener

class ZCManagerListener : ZCEventListener {
    override fun onConfigChanged(zcConfig: ZCConfig, eventType: ZCEventType) {
        Logger2.log(LogType.d, "ZCManagerListener", "Rad disabled: " + zcConfig.general.rad.disabled)
        RadController.instance.setRadEnabled(!zcConfig.general.rad.disabled)
    }
}
