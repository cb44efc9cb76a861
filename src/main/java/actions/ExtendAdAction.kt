/*
 * Reads a media duration from the action's parameters and, when it is positive, reports the ad as
 * extended to the weakly held listener, both as an action status and as an interactivity event.
 */
package actions

import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.PlayMediaFileParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

class ExtendAdAction(private val actionTypeData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null

    override fun getActionData() = actionTypeData

    override fun start() {
        (actionTypeData.params as? PlayMediaFileParams)?.let { params ->
            val extensionDuration = params.mediaFileDuration
            // An extension of zero or less is rejected with ERROR. Every path reports
            // onActionFinished.
            if (extensionDuration <= 0) {
                listener?.get()?.onActionEvent(this@ExtendAdAction, ActionStatus.ERROR)
                listener?.get()?.onActionFinished(this@ExtendAdAction)
                return
            }
            // On success the listener sees the EXTENDED status, then the EXTEND_AD interactivity
            // event, then finished, in that order; the duration itself is not passed on.
            listener?.get()?.onActionEvent(this@ExtendAdAction, ActionStatus.EXTENDED)
            listener?.get()?.onInteractivityEvent(this@ExtendAdAction, InteractivityEvent.EXTEND_AD)
            listener?.get()?.onActionFinished(this@ExtendAdAction)
        } ?: run {
            listener?.get()?.onActionEvent(this@ExtendAdAction, ActionStatus.ERROR)
            listener?.get()?.onActionFinished(this@ExtendAdAction)
        }
    }
}
