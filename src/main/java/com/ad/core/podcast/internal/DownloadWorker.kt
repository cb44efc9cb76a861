/*
 * Runs a podcast download in the background through WorkManager, using the source and destination
 * strings passed in the worker's input data. doWork hands both strings and the worker itself to
 * PodcastDownloadCoroutine on the IO dispatcher and returns that coroutine's Result unchanged.
 */
package com.ad.core.podcast.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obleno.core.download.PodcastDownloadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background download worker using WorkManager.
 */
internal class DownloadWorker(
  appContext: Context,
  workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

  /**
   * Keys for WorkerRequest's Data.
   */
  companion object {
    const val TAG = "DownloadWorker"

    const val KEY_FROM = "from"
    const val KEY_TO = "to"

    const val KEY_STATUS = "status"
    const val KEY_FILE_LENGTH = "fileLength"
    const val KEY_TOTAL = "total"
    const val KEY_ERROR = "error"

    const val STATUS_CANCEL = "cancel"
    const val STATUS_SUCCESS = "success"
    const val STATUS_FINISH = "finish"
    const val STATUS_ERROR = "error"
  }

  /**
   * Download task launches on [Dispatchers.IO].
   */
  override suspend fun doWork(): Result {
    // If either key is absent, the worker fails at once and no download starts.
    val from = inputData.getString(KEY_FROM) ?: return Result.failure()
    val to = inputData.getString(KEY_TO) ?: return Result.failure()
    // The download runs off the caller's dispatcher, so blocking I/O inside it does not stall the
    // worker's coroutine.
    return withContext(Dispatchers.IO) { PodcastDownloadCoroutine(from, this@DownloadWorker, to).run() }
  }
}
