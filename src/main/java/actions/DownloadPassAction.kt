package actions

import ad.sdk.AdSdkManager
import android.content.Intent
import android.net.Uri
import com.obleno.interactiveadinternal.action.a_2
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.DownloadImageParams
import com.obleno.interactiveadinternal.internal.model.DownloadPassParams
import com.obleno.interactiveadinternal.m.c_2
import java.lang.ref.WeakReference

class DownloadPassAction(override val actionTypeData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null

    /**
     * Every path ends with onActionFinished through the finally block, including the early
     * returns, the ERROR paths and the image fallback.
     */
    override fun start() {
        try {
            (actionTypeData.b as? DownloadPassParams)?.let { downloadParams ->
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
                    if (passFileUrl == null || downloadParams.b == null) {
                        notifyError()
                        // This returns from start() itself, not just from apply; the finally block
                        // still reports finished.
                        return
                    }
                    setDataAndType(Uri.parse(passFileUrl), downloadParams.b)
                }
                // The fallback runs only when no installed app handles this URL with the MIME type
                // in b. Then the image URL in c is used, or ERROR is sent if c is null.
                if (intent.resolveActivity(context.packageManager) != null) {
                    var isShowingPreview =
                        listener?.get()?.shouldOverrideUri(Uri.parse(downloadParams.passFileUrl)) ?: false
                    if (!isShowingPreview) {
                        context.startActivity(intent)
                    }
                    listener?.get()?.onActionEvent(this@DownloadPassAction, c_2.PRESENTED)
                } else {
                    downloadParams.c?.let {
                        // Could not find an adequate app to handle the pass. Download image file instead
                        listener?.get()?.onActionEvent(this@DownloadPassAction, c_2.FALLBACK)
                        val downloadImageFileParams = DownloadImageParams(
                            it
                        )
                        // Inside its own initializer the local name still refers to this action's
                        // property, so c and d are carried over from the pass action.
                        val actionTypeData =
                            ActionTypeData(
                                a_2.DOWNLOAD_IMAGE_FILE,
                                downloadImageFileParams,
                                actionTypeData.c,
                                actionTypeData.d)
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
        listener?.get()?.onActionEvent(this@DownloadPassAction, c_2.ERROR)
    }
}
