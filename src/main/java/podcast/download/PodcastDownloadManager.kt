/*
 * Schedules podcast downloads through WorkManager and keeps the listeners that hear about them.
 * download builds a one-time DownloadWorker request whose input data and constraints come from the
 * optional download conditions. It hands that request to WorkManager under the destination path,
 * then attaches a DownloadObserver to the WorkInfo LiveData for the request's id. stopDownload and
 * deleteDownload pass the location string to WorkManager, and deleteDownload also removes the
 * files on disk.
 */
package podcast.download

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.logging.Logger2
import app.podcast.ads.AdPodcastListener
import app.podcast.ads.DownloadAsset
import com.ad.core.podcast.DownloadCondition
import com.ad.core.podcast.DownloadState
import com.ad.core.podcast.PodcastAdManager
import com.ad.core.podcast.internal.DownloadWorker
import com.obleno.common.log.LogType
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class PodcastDownloadManager(context: Context, internal val podcastManager: PodcastAdManager, downloadConditions: Set<DownloadCondition>?) {
    /**
     * A copy-on-write list lets the observer iterate the listeners while others are added or
     * removed, and addIfAbsent keeps each listener at most once.
     */
    internal val listeners = CopyOnWriteArrayList<AdPodcastListener>()
    var context = context
    var downloadConditions = downloadConditions

    fun addListener (listener: AdPodcastListener) {
        listeners.addIfAbsent(listener)
    }

    fun clearListeners () {
        listeners.clear()
    }

    fun deleteDownload (location: Uri) {
        Logger2.log(LogType.i, "Download manager:", "Delete: $location")

        WorkManager.getInstance(context).g(location.toString())

        // Removes both the partial file the worker writes and the renamed final file, checking
        // that each exists first so a missing one is skipped.
        var temp = File("$location.part")
        Logger2.log(LogType.i, "Remove", temp.toString())
        if (temp.exists()) temp.delete()

        temp = File(location.toString())
        Logger2.log(LogType.i, "Remove", temp.toString())
        if (temp.exists()) temp.delete()
    }

    fun removeListener (listener: AdPodcastListener) {
        listeners.remove(listener)
    }

    fun download (url: Uri, decoratedUrl: Uri, to: Uri, completion: (Boolean) -> Unit) {
        val path = to.toString()
        val network = NetworkType.CONNECTED

        // The worker downloads into a ".part" file that is renamed once the work succeeds
        var data = Data.Builder()
            .putString("from", decoratedUrl.toString())
            .putString("to", "$path.part")
            .build()

        // With no download conditions the only requirement is a connected network, and NotRoaming
        // in the set replaces CONNECTED with NOT_ROAMING.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(network)
            .apply {
                downloadConditions?.let {
                    e (it.contains(DownloadCondition.BatteryNotLow))
                        .f (it.contains(DownloadCondition.OnlyWhenCharging))
                        .h(it.contains(DownloadCondition.StorageNotLow))
                    if (it.contains(DownloadCondition.NotRoaming)) setRequiredNetworkType(NetworkType.NOT_ROAMING)
                }
            }
            .build()

        val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setConstraints(constraints)
            .s(0, TimeUnit.SECONDS)
            .setInputData(data)
            .build()
        // Content URIs get their MIME type from the content resolver, and other URLs get it from
        // their file extension. For a URL ending in ".mp3" the lookup uses "mp3", and a type that
        // cannot be found becomes "unknown".
        val type: String?
        if ("content" == url.scheme) {
            val cr = context.contentResolver
            type = cr.getType(url)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url.toString())
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        }
        // The asset starts in the downloading state and is shared with the observer, which changes
        // its state and duration as the work reports back.
        val downloadInfo = DownloadAsset(
            url,
            type ?: "unknown",
            0,
            DownloadState.downloading,
            to
        )

        WorkManager.getInstance(context)
            .m(path, ExistingWorkPolicy.REPLACE,  request)

        // This same LiveData instance is handed to the observer, which uses it once the work
        // reaches a finished state.
        val workObserver: LiveData<WorkInfo> = WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(request.id)

        workObserver.l(DownloadObserver(downloadInfo, this, completion, path, workObserver))
    }

    fun stopDownload (location: Uri) {
        Logger2.log(LogType.i, "Download manager:", "Stop: $location")
        WorkManager.getInstance(context).g(location.toString())
    }

    companion object Companion {
        const val TAG = "AdPodcastDownloadManager"
    }
}
