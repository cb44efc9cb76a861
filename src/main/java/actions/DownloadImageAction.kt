/*
 * Queues an image download with the system DownloadManager and reports the start to a weakly held
 * listener. Before enqueueing, start registers a DownloadCompleteReceiver built with this action
 * for ACTION_DOWNLOAD_COMPLETE, so it is already listening when a completion broadcast arrives.
 * The success path sends only STARTED and does not call onActionFinished. Every failure goes
 * through fail, which sends ERROR and then finished.
 */
package actions

import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import ad.sdk.AdSdkManager
import com.obleno.interactiveadinternal.action.DownloadCompleteReceiver
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.DownloadImageParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

internal class DownloadImageAction(private val actionData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null
    private val completionReceiver: DownloadCompleteReceiver = DownloadCompleteReceiver(this)
    internal lateinit var downloadManager: DownloadManager
    /**
     * This holds the id returned by enqueue and stays null until a request has been queued.
     */
    internal var downloadId: Long? = null

    override fun getActionData(): ActionTypeData {
        return actionData
    }

    private fun fail() {
        listener?.get()?.onActionEvent(this, ActionStatus.ERROR)
        listener?.get()?.onActionFinished(this)
    }

    override fun start() {
        try {
            val params = actionData.params as? DownloadImageParams
            val context = AdSdkManager.appContext

            if (context == null) {
                fail()
                return
            }

            //Register broadcast receiver
            ContextCompat.registerReceiver(
                context,
                completionReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
            )

            var success = false
            params?.let { p ->
                val imageUri = Uri.parse(p.imageUrl)
                // For example, ".../img/cat.png" gives "cat.png_imageFile", and a URL with no path
                // segment gives "_imageFile".
                val imageFileTitle = (imageUri.lastPathSegment ?: "").plus("_imageFile")
                var imageTitle: String? = null
                var imageDescription: String? = null
                // The !! throws when the service is unavailable, and the catch below turns that
                // into fail().
                downloadManager = context.getSystemService(DownloadManager::class.java)!!
                imageTitle = p.imageTitle
                imageDescription = p.imageDescription
                val request = DownloadManager.Request(imageUri).apply {
                    // Media scanning and downloads-UI visibility are set only before Android Q,
                    // where these deprecated request options still apply.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        allowScanningByMediaScanner()
                        setVisibleInDownloadsUi(true)
                    }
                    // Show download notification
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // Set destination
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, imageFileTitle)

                    setTitle(imageTitle)
                    setDescription(imageDescription)
                }

                //Insert file into downloads
                downloadId = downloadManager.enqueue(request)

                // success is false when no listener is still referenced, and also when params is
                // null. Either case falls through to fail().
                success =
                    (listener?.get()?.onActionEvent(this, ActionStatus.STARTED)) != null
            }

            if (!success) {
                fail()
            }
        } catch (e: Exception) {
            // Any exception, including a malformed URL rejected by the Request or by enqueue, ends
            // the action with ERROR and finished.
            fail()
        }
    }
}
