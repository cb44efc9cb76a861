/*
 * Watches the WorkInfo of one download job and turns each update into callbacks to the owning
 * PodcastDownloadManager's listeners. It reads the worker's progress data first: an "error" status
 * reports a failure, and a "success" status reports progress with the total and the file length.
 * It then checks the work state. Cancellation and failure mark the asset failed, while success
 * renames the ".part" file and marks the asset ready. In each of these cases the completion gets
 * the outcome before the listeners are told.
 */
package podcast.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.podcast.ads.DownloadAsset
import com.ad.core.podcast.DownloadState
import java.io.File

class DownloadObserver (val downloadInfo: DownloadAsset, val manager: PodcastDownloadManager, val completion: (Boolean) -> Unit, val path: String, val liveData: LiveData<WorkInfo>) : Observer<WorkInfo?> {
    override fun onChanged (value: WorkInfo?) {
        handleWorkInfo(value)
    }

    private fun handleWorkInfo (info: WorkInfo?) {
        info ?: return
        val progress = info.progress
        // Missing keys default to 0, so an update without sizes reports zero for both values.
        val total = progress.getLong("total", 0)
        val fileLength = progress.getLong("fileLength", 0)
        val status = progress.getString("status")
        if (status == "error") {
            val errorMsg = progress.getString("error")

            downloadInfo.state = DownloadState.failed
            downloadInfo.duration = total
            manager.listeners.forEach { it.onDownloadFailed (
                manager.podcastManager,
                Error (errorMsg),
                downloadInfo
            ) }
        }
        else if (status == "success") {
            downloadInfo.state = DownloadState.downloading
            downloadInfo.duration = fileLength
            manager.listeners.forEach { it.onDownloadProgress (
                manager.podcastManager,
                total,
                fileLength,
                downloadInfo
            ) }
        }
        when (info.state) {
            WorkInfo.State.CANCELLED -> {
                downloadInfo.state = DownloadState.failed

                completion.invoke(false)
                manager.listeners.forEach { it.onDownloadFailed (
                    manager.podcastManager,
                    Error ("download canceled"),
                    downloadInfo
                ) }
            }
            WorkInfo.State.SUCCEEDED -> {
                downloadInfo.state = DownloadState.ready
                // The worker writes to the path plus ".part", so the file only shows up under its
                // final name after the work has succeeded.
                File("$path.part").renameTo(File(path))
                completion.invoke(true)
                manager.listeners.forEach { it.onDownloadFinished (
                    manager.podcastManager,
                    downloadInfo
                ) }
            }
            WorkInfo.State.FAILED -> {
                downloadInfo.state = DownloadState.failed
                completion.invoke(false)
                manager.listeners.forEach { it.onDownloadFailed (
                    manager.podcastManager,
                    Error ("download failed"),
                    downloadInfo
                ) }
            }
            else -> Unit
        }
        // isFinished holds for succeeded, failed and cancelled work, so this runs only on a
        // terminal state.
        if (info.state.isFinished) liveData.p(this)
    }
}
