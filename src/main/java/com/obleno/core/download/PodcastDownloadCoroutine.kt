/*
 * Streams an HTTP resource into a local file for a WorkManager worker, publishing progress data
 * with the keys "total", "fileLength" and "status". run opens the connection and returns failure
 * for any response other than 200. It then copies the body in 4 KB chunks, checking the worker's
 * stop flag after each chunk and reporting progress about every 100 KB. It ends with a "finish"
 * status, and any exception is logged and turned into failure.
 */
package com.obleno.core.download

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.ad.core.podcast.internal.DownloadWorker
import com.obleno.common.log.LogType
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import app.logging.Logger2

internal class PodcastDownloadCoroutine(private val url: String,
                               private val worker: DownloadWorker,
                               private val filePath: String) {

    private companion object {
        // fire progress every 100KB
        const val PROGRESS_STEP: Long = 100 * 1024
    }

    // Downloads the file at url to filePath, reporting progress through the worker
    suspend fun run(): ListenableWorker.Result {

        val url = URL(this.url)
        return try {

            val connection = url.openConnection() as HttpURLConnection
            connection.connect()

            // HttpURLConnection gives -1 when the length is unknown, so fileLength may be -1 in
            // every progress update.
            val fileLength = connection.contentLength.toLong()

            if (connection.responseCode != HttpURLConnection.HTTP_OK)
                return ListenableWorker.Result.failure()

            // download the file
            BufferedInputStream(connection.inputStream).use { input ->
                FileOutputStream(filePath, false).use { output ->

                    var data = ByteArray(1024 * 4)
                    var count: Int
                    // Counts bytes since the last report. Each read is at most 4096 bytes, so one
                    // read crosses the step at most once.
                    var progressCounter = 0L
                    var total = 0L

                    // Set the initial download status
                    worker.setProgress(workDataOf("total" to 0, "fileLength" to fileLength, "status" to "success"))

                    while (input.read(data, 0, data.size).also { count = it } != -1) {
                        progressCounter += count

                        total += count
                        output.write(data, 0, count)

                        // Update every 100K

                        if (worker.isStopped) {
                            // Stopping is checked after each chunk is written, so the reported
                            // total counts only bytes already in the file.
                            worker.setProgress(workDataOf("total" to total, "fileLength" to fileLength, "status" to "cancel"))
                            connection.disconnect()
                            return ListenableWorker.Result.failure()
                        } else if (progressCounter >= PROGRESS_STEP) {
                            // Subtracting keeps the remainder: a counter of 102,600 drops to 200,
                            // so reports stay on 100 KB boundaries of total.
                            progressCounter -= PROGRESS_STEP
                            worker.setProgress(workDataOf("total" to total, "fileLength" to fileLength, "status" to "success"))

                        }
                    }

                    output.flush()
                }
            }
            // Reports fileLength as the total rather than the counted bytes, so an unknown length
            // shows -1 for both.
            worker.setProgress(workDataOf("total" to fileLength, "fileLength" to fileLength, "status" to "finish"))

            connection.disconnect()
            ListenableWorker.Result.success()

        } catch (ioex: IOException) {
            Logger2.log(LogType.ERROR, "DownloadWorker", "i/o exception downloading podcast $ioex")

            ListenableWorker.Result.failure()
        } catch (ex: Exception) {
            Logger2.log(LogType.ERROR, "DownloadWorker", "exception downloading podcast $ex")

            ListenableWorker.Result.failure()
        }
    }
}
