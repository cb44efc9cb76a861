package actions

import ad.sdk.AdSdkManager
import android.content.Intent
import android.net.Uri
import com.obleno.interactiveadinternal.action.ActionTypeId
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.DownloadImageParams
import com.obleno.interactiveadinternal.internal.model.DownloadPassParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

class DownloadPassAction(private val actionTypeData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null

    override fun getActionData() = actionTypeData

    /**
     * Every path ends with onActionFinished through the finally block, including the early
     * returns, the ERROR paths and the image fallback.
     */
    override fun start() {
        try {
            (actionTypeData.params as? DownloadPassParams)?.let { downloadParams ->
                val context = AdSdkManager.appContext
                if (context == null) {
                    notifyError()
                    return
                }
                val intent = Intent()
                intent.apply {
                    // Needed because the activity is started from the application context, not
                    // from an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    val passFileUrl = downloadParams.passFileUrl
                    if (passFileUrl == null || downloadParams.passMimeType == null) {
                        notifyError()
                        // This returns from start() itself, not just from apply; the finally block
                        // still reports finished.
                        return
                    }
                    setDataAndType(Uri.parse(passFileUrl), downloadParams.passMimeType)
                }
                // The fallback runs only when no installed app handles this URL with the pass MIME
                // type. Then the fallback image URL is used, or ERROR is sent if it is null.
                if (intent.resolveActivity(context.packageManager) != null) {
                    var isShowingPreview =
                        listener?.get()?.shouldOverrideUri(Uri.parse(downloadParams.passFileUrl)) ?: false
                    if (!isShowingPreview) {
                        context.startActivity(intent)
                    }
                    listener?.get()?.onActionEvent(this@DownloadPassAction, ActionStatus.PRESENTED)
                } else {
                    downloadParams.fallbackImageUrl?.let {
                        // Could not find an adequate app to handle the pass. Download image file instead
                        listener?.get()?.onActionEvent(this@DownloadPassAction, ActionStatus.FALLBACK)
                        val downloadImageFileParams = DownloadImageParams(
                            it
                        )
                        // Inside its own initializer the local name still refers to this action's
                        // property, so notifications and tracking events are carried over from the pass action.
                        val actionTypeData =
                            ActionTypeData(
                                ActionTypeId.DOWNLOAD_IMAGE_FILE,
                                downloadImageFileParams,
                                actionTypeData.notifications,
                                actionTypeData.trackingEvents)
                        val action = DownloadImageAction(actionTypeData)
                        // The image action reports to the same weak listener, and FALLBACK has
                        // already been sent before it starts.
                        action.listener = this.listener
                        action.start()
                    } ?: notifyError()
                }
            } ?: notifyError()
        } finally {
            listener?.get()?.onActionFinished(this)
        }
    }

    /**
     * Sends only the ERROR event; finishing is left to start's finally block.
     */
    fun notifyError() {
        listener?.get()?.onActionEvent(this@DownloadPassAction, ActionStatus.ERROR)
    }
}
