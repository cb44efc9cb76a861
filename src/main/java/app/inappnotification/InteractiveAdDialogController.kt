package app.inappnotification

import ad.sdk.AdSdkManager
import androidx.annotation.VisibleForTesting
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactiveadinternal.internal.model.DetectorParams
import com.obleno.interactiveadinternal.internal.model.InAppNotificationParams
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import detection.BaseDetector

class InteractiveAdDialogController(
    override val methodData: MethodTypeData,
) : BaseDetector() {
    /**
     * Null unless the params are DetectorParams with an initial inactivity time; that time is
     * converted to seconds and then serves as overrideDelay.
     */
    private var timestamp: Double? =
        (methodData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

    /**
     * The dialog takes this listener when it is created, so replacing it only affects dialogs
     * shown afterwards.
     */
    @VisibleForTesting
    var listener: InAppNotifier = InAppActionListener(this)
    private var dialog: InAppNotificationDialog? = null
    /**
     * Latest elapsed value passed to onProgressChanged, exposed as defaultDelay; it stays 0.0
     * until progress is first reported.
     */
    private var elapsed2: Double = 0.0

    override var overrideDelay: Double?
        get() = timestamp
        set(value) {
            timestamp = value
        }

    override val defaultDelay: Double
        get() = elapsed2

    override fun onDetectStart() {
        listenerRef?.get()?.onDetectorPlayed(detector = this)
    }

    override fun onDetectStop() {
        listenerRef?.get()?.onDetectorStopped(detector = this)
    }

    override fun onProgressChanged(elapsed: Double) {
        elapsed2 = elapsed
    }

    override fun onActivated() {
        // An error is reported when the parameters have the wrong type or no activity is available
        (methodData.params as? InAppNotificationParams)?.run {
            // The pause is sent before the activity is checked, so a missing activity produces
            // both a pause and an error.
            listenerRef?.get()?.onDetectorPaused(this@InteractiveAdDialogController)
            AdSdkManager.activityRef?.get()?.let { currentActivity ->
                if (!currentActivity.isFinishing) {
                    // Kept so onDeactivated can dismiss it; a finishing activity gets no dialog
                    // and no error.
                    dialog =
                        InAppNotificationDialog(currentActivity, this).apply {
                            setListener(listener = this@InteractiveAdDialogController.listener)
                        }
                    dialog?.show()
                }
            }
        } ?: listenerRef?.get()?.onDetectorError(
            detector = this,
            error = Error("Wrong parameter type")
        )
    }

    override fun onDeactivated() {
        // Dismisses the dialog before the prepared callback and notifyListener run; with no dialog
        // shown this does nothing.
        dialog?.dismiss()
        listenerRef?.get()?.onDetectorPrepared(detector = this)
        notifyListener()
    }
}
