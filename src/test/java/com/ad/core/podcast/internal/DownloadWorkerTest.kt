/*
 * Runs DownloadWorker directly, without WorkManager, against a local HttpServer serving a 250 KB
 * episode and a 404 path. worker builds WorkerParameters by hand, with a ProgressUpdater that
 * records every progress Data. The tests read the recorded statuses and byte totals to check the
 * worker's reporting. They cover a full download, a worker stopped before doWork runs, and
 * failures on empty input or a server error.
 */
package com.ad.core.podcast.internal

import android.app.Application
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors

/** The podcast host is a stand-in on this machine serving one episode file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadWorkerTest {

    private lateinit var server: HttpServer
    /**
     * 256000 bytes cycling through 0 to 250, so a copy that drops or reorders bytes fails the
     * array comparison.
     */
    private val episode = ByteArray(250 * 1024) { (it % 251).toByte() }
    private val progress = mutableListOf<Data>()

    @Before
    fun start() {
        // Port 0 takes any free port, and the tests read it back through server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ep.mp3") { ex ->
            ex.sendResponseHeaders(200, episode.size.toLong())
            // The declared length equals the body size, 256000 bytes, so the client knows the full
            // length up front.
            ex.responseBody.use { it.write(episode) }
        }
        // A length of -1 sends no body, so the download sees a bare 404.
        server.createContext("/gone.mp3") { it.sendResponseHeaders(404, -1); it.close() }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun worker(input: Data): DownloadWorker {
        // This one single-thread executor serves as both the background executor and the task
        // executor.
        val executor = Executors.newSingleThreadExecutor()
        // The WorkerFactory returns null and is never used, because the worker is constructed
        // directly below.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null },
            ProgressUpdater { _, _, data -> synchronized(progress) { progress += data }; Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) }
        )
        return DownloadWorker(RuntimeEnvironment.getApplication(), params)
    }

    @Test
    fun downloadsEpisodeReportingProgress() = runBlocking {
        val target = File.createTempFile("episode", ".part")
        val input = Data.Builder()
            .putString(DownloadWorker.KEY_FROM, "http://127.0.0.1:${server.address.port}/ep.mp3")
            .putString(DownloadWorker.KEY_TO, target.path).build()
        assertEquals(ListenableWorker.Result.success(), worker(input).doWork())
        assertArrayEquals(episode, target.readBytes())
        // Start, one update per 100 KB, then the finish carrying the full length.
        assertEquals(listOf("success", "success", "success", "finish"), progress.map { it.getString(DownloadWorker.KEY_STATUS) })
        // Totals are rounded down to whole KB before comparing. A report at 102500 bytes becomes
        // 100 × 1024 = 102400, so updates landing slightly past each 100 KB step still match.
        assertEquals(listOf(0L, 100 * 1024L, 200 * 1024L), progress.dropLast(1).map { (it.keyValueMap[DownloadWorker.KEY_TOTAL] as Number).toLong() / 1024 * 1024 })
        // The finish reports the full 256000 bytes.
        assertEquals(episode.size.toLong(), progress.last().getLong(DownloadWorker.KEY_TOTAL, -1))
    }

    @Test
    fun stoppedDownloadFailsWithoutFinishing() = runBlocking {
        val target = File.createTempFile("episode", ".part")
        val input = Data.Builder()
            .putString(DownloadWorker.KEY_FROM, "http://127.0.0.1:${server.address.port}/ep.mp3")
            .putString(DownloadWorker.KEY_TO, target.path).build()
        val worker = worker(input)
        // Stopped before doWork, the worker fails at once and its last progress is STATUS_CANCEL,
        // with no finish.
        worker.stop(WorkInfo.STOP_REASON_CANCELLED_BY_APP)
        assertEquals(ListenableWorker.Result.failure(), worker.doWork())
        assertEquals(DownloadWorker.STATUS_CANCEL, progress.last().getString(DownloadWorker.KEY_STATUS))
    }

    @Test
    fun failsOnMissingInputOrServerError() = runBlocking {
        // Data.EMPTY has neither KEY_FROM nor KEY_TO, which alone makes the worker fail.
        assertEquals(ListenableWorker.Result.failure(), worker(Data.EMPTY).doWork())
        // A fresh name in the temp directory that nothing has created, so exists() afterwards
        // shows the failed download left no file.
        val target = File(File.createTempFile("gone", ".tmp").parentFile, "never-${UUID.randomUUID()}.part")
        val input = Data.Builder()
            .putString(DownloadWorker.KEY_FROM, "http://127.0.0.1:${server.address.port}/gone.mp3")
            .putString(DownloadWorker.KEY_TO, target.path).build()
        assertEquals(ListenableWorker.Result.failure(), worker(input).doWork())
        assertFalse(target.exists())
    }
}
