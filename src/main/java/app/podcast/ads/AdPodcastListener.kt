package app.podcast.ads

import com.ad.core.podcast.PodcastAdManager

/**
 * You can implement this interface to be told about downloading progress, errors or completion
 */
interface AdPodcastListener {
    /**
     * This callback will be presented when the downloading podcast has
     * new progress.
     *
     * @param adPodcastManager PodcastAdManager object.
     * @param downloaded Amount downloaded so far.
     * @param total Total amount to be downloaded.
     * @param asset DownloadAsset for which the progress reported.
     */
    fun onDownloadProgress(adPodcastManager: PodcastAdManager, downloaded: Long, total: Long, asset: DownloadAsset) {}

    /**
     * This callback will be called when the downloading finished successfully.
     *
     * @param adPodcastManager PodcastAdManager object.
     * @param asset new downloaded asset.
     */
    fun onDownloadComplete(adPodcastManager: PodcastAdManager, asset: DownloadAsset) {}

    /**
     *  This callback will be called when the downloading failed.
     *
     * @param adPodcastManager PodcastAdManager object.
     * @param error The occurred error
     * @param asset Asset object involved in operation.
     */
    fun onDownloadError(adPodcastManager: PodcastAdManager, error: Error, asset: DownloadAsset) {}
}
