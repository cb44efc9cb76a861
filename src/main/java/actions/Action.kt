/*
 * Defines the contract between an interactive ad's action and whoever follows it. The ad code
 * builds an action, sets a listener and calls start(). Progress, interactivity events and the
 * final finish then go back to that listener.
 */
package actions

import android.net.Uri
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

/**
 * What an interactive ad does once its detector fires: browse, call, navigate, download ...
 */
interface Action {
    /**
     * Held weakly, so the action does not keep its listener alive; once the listener is collected,
     * the action's events reach no one.
     */
    var listener: WeakReference<ActionListener>?

    fun getActionData(): ActionTypeData

    fun start()
}

/**
 * Hears an action's progress; every action ends with [onActionFinished].
 */
interface ActionListener {
    fun onActionEvent(action: Action, status: ActionStatus, metadata: Map<String, String?>? = null)

    fun onActionFinished(action: Action)

    fun onInteractivityEvent(action: Action, event: InteractivityEvent)

    /**
     * Lets the app show a link itself; true means the action must not open it.
     */
    fun shouldOverrideUri(uri: Uri): Boolean
}
