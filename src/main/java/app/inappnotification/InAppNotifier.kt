/*
 * Turns the in-app notification's button and dismiss events into calls on an
 * InteractiveAdDialogController and on the listener held in its listenerRef.
 */
package app.inappnotification

import com.obleno.interactiveadinternal.status.ActionStatus

/**
 * Hears the in-app notification's buttons.
 */
interface InAppNotifier {
    fun onButtonClick(buttonId: Int)

    fun onDismiss()
}

/**
 * A button click is the detection of the in-app notification: the button's id names the action to run. Either
 * way the detector then finishes, which closes the notification.
 */
class InAppActionListener(private val controller: InteractiveAdDialogController) : InAppNotifier {
    override fun onButtonClick(buttonId: Int) {
        // listenerRef is read anew for each call. If the reference or its target is null, that
        // call is skipped and finish() still runs.
        controller.listenerRef?.get()?.onDetectorDetected(controller, buttonId)
        controller.listenerRef?.get()?.onDetectorEvent(controller, ActionStatus.DETECTED, null)
        controller.finish()
    }

    override fun onDismiss() {
        controller.finish()
    }
}
