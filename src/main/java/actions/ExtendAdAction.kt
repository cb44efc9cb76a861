package actions

import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.PlayMediaFileParams
import com.obleno.interactiveadinternal.m.c_2
import java.lang.ref.WeakReference

class ExtendAdAction(override val actionTypeData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null

    override fun start() {
        (actionTypeData.b as? PlayMediaFileParams)?.let { params ->
            val extensionDuration = params.c
            // An extension of zero or less in c is rejected with ERROR. Every path reports
            // onActionFinished.
            if (extensionDuration <= 0) {
                listener?.get()?.onActionEvent(this@ExtendAdAction, c_2.ERROR)
                listener?.get()?.onActionFinished(this@ExtendAdAction)
                return
            }
            // EXTENDED is sent before the EXTEND_AD interactivity event.
            listener?.get()?.onActionEvent(this@ExtendAdAction, c_2.EXTENDED)
            listener?.get()?.onInteractivityEvent(this@ExtendAdAction, InteractivityEvent.EXTEND_AD)
            listener?.get()?.onActionFinished(this@ExtendAdAction)
        } ?: run {
            // Params that are missing or not PlayMediaFileParams also end with ERROR.
            listener?.get()?.onActionEvent(this@ExtendAdAction, c_2.ERROR)
            listener?.get()?.onActionFinished(this@ExtendAdAction)
        }
    }
}
