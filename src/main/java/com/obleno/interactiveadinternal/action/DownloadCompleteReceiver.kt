/*
 * Handles a DownloadManager completion broadcast for one DownloadImageAction: a matching download
 * id leads to a FAILED or DOWNLOADED event and, on success, an ACTION_VIEW intent for the file;
 * every broadcast ends by unregistering this receiver and reporting onActionFinished.
 */
package com.obleno.interactiveadinternal.action

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import actions.DownloadImageAction
import com.obleno.interactiveadinternal.status.ActionStatus

/**
 * Shows the downloaded image and notifies the action's listener once its download completes.
 */
internal class DownloadCompleteReceiver(private val downloadState: DownloadImageAction) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val referenceId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            if (downloadState.downloadId != null && downloadState.downloadId == referenceId) {
                val downloadManager = downloadState.downloadManager
                val uri = downloadManager.getUriForDownloadedFile(referenceId)
                // A null URI means the download did not complete successfully, so no viewer is
                // started.
                if (uri == null) {
                    downloadState.listener?.get()?.let {
                        it.onActionEvent(downloadState, ActionStatus.FAILED)
                    }
                } else {
                    downloadState.listener?.get()?.let {
                        it.onActionEvent(downloadState, ActionStatus.DOWNLOADED)
                    }
                    // Trigger an implicit Intent to display the image, allowing user to read the image file.
                    Intent().run {
                        // NEW_TASK is required to start an activity from a non-Activity Context,
                        // and the read grant lets the viewing app open the URI.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                        action = Intent.ACTION_VIEW
                        setDataAndType(uri, "image/*")
                        context?.startActivity(this)
                    }

                }
            }
        } catch (e: Exception) {
            println("exception download image $e")
        } finally {
            // Runs even when the id does not match, so the first completion broadcast received
            // ends this receiver's work.
            context?.unregisterReceiver(this)
            downloadState.listener?.get()?.onActionFinished(downloadState)
        }
    }
}
