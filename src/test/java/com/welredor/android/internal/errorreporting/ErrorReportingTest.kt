/*
 * Tests the error reporter and the jitter producer against an in-memory error table. A fixed clock
 * and a configuration observable that tests can swap drive both. Each report is stored
 * asynchronously on the IO dispatcher. The test therefore waits for the reporter's next log line
 * before reading the table, and that line is also where rejections such as an exceeded quota show
 * up. Stored rows carry the user, platform, script version, host app and device context.
 * Publishing an error removes it and frees its place in the quota. Reports made before any
 * configuration is known are not stored.
 */
package com.welredor.android.internal.errorreporting

import android.app.Application
import androidx.room.Room
import com.welredor.android.WelredorTestDatabase
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.context.Platform
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.internal.errorreporting.db.ErrorRoomDao
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.jitter.JitterEndTimeProducer
import com.welredor.android.logging.Logger
import errorlog.ErrorEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import platform.PlatformProvider
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorReportingTest {
    private val dao = ErrorRoomDao(
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WelredorTestDatabase::class.java).build()
    )
    /**
     * The recorder, reporter and jitter producer all read this fixed time.
     */
    private val now = 5_000_000L
    /**
     * The fourth value acts as the error quota: with 2, the third report is refused.
     */
    private var configuration = Observable.just(SdkConfiguration(true, 30, 3600, 2, SdkConfiguration.ClassificationModels()))
    /**
     * The getter reads the field on every access, so reassigning `configuration` changes what
     * later subscribers receive.
     */
    private val configProvider = object : ConfigProvider {
        override val configuration get() = this@ErrorReportingTest.configuration
    }
    /**
     * The list is synchronized because the reporter logs from IO threads while the test thread
     * polls its size.
     */
    private val logged = Collections.synchronizedList(mutableListOf<String>())
    private val logger = object : Logger {
        override fun d(message: () -> String) { logged += message() }
        override fun i(message: () -> String) { logged += message() }
        override fun e(message: () -> String, throwable: Throwable?) { logged += message() }
        override fun warn(message: () -> String) = Unit
    }

    /**
     * The reporter gets a recorder over the test DAO, a fixed user id, the given script and the
     * Android platform. The host app package and version follow. "Maker" is followed by null,
     * which the stored device shows as "Maker (OS version unavailable)".
     */
    private fun reporter(script: Observable<String>) = ErrorReporterImpl(
        ErrorRecorder.createErrorRecorder(dao, configProvider) { now },
        object : UserIdProvider { override val userId = "user-1" },
        object : ScriptProvider { override val script = script },
        PlatformProvider { Platform.ANDROID },
        "com.velvatix.mobile", "5.0", "Maker", null, logger,
        CoroutineScope(Dispatchers.IO), Dispatchers.IO, { now },
    )

    /** Reports one error and waits until the reporter has logged its outcome. */
    private fun reportAndWait(report: () -> Unit) {
        // Progress is detected only as growth of the log, so every awaited report must log exactly
        // once.
        val before = logged.size
        report()
        val deadline = System.currentTimeMillis() + 5_000
        // The loop polls every 20 ms for at most 5 s. On timeout it returns quietly and the
        // caller's assertions fail instead.
        while (logged.size == before && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /**
     * This takes the first emission of the DAO's flow, which is the table as it stands now.
     */
    private fun stored(): List<ErrorEntity> = runBlocking { dao.getAllErrors().first() }

    @Test
    fun errorsAreStoredWithTheirContextUpToTheQuotaOfThePeriod() {
        val reporter = reporter(Observable.just("/*! engine v2.1 */ function run() {}"))
        reportAndWait { reporter.report("boom", IllegalStateException("bad state")) }
        val first = stored().single()
        assertEquals(Platform.ANDROID, first.platform)
        assertEquals("user-1", first.userId)
        assertEquals("boom", first.errorMessage)
        // The stack trace starts with the exception's `toString`, which is its class name and
        // message.
        assertTrue(first.stackTrace!!.startsWith("java.lang.IllegalStateException: bad state"))
        assertEquals("engine v2.1", first.welredorJavascriptVersion)
        assertEquals(HostApp("com.velvatix.mobile", "5.0"), first.hostApp)
        assertEquals("Maker (OS version unavailable)", first.device)
        assertEquals(false, first.isPublished)

        reportAndWait { reporter.report("second", null) }
        // With a quota of 2, "third" is refused and never stored, and the logged outcome says so.
        reportAndWait { reporter.report("third", null) }
        assertEquals(listOf("boom", "second"), stored().map { it.errorMessage })
        assertTrue(logged.last().contains("quota"))

        // Published errors are culled and no longer count against the quota.
        runBlocking { dao.markErrorsPublished(longArrayOf(first.id)) }
        // Only unpublished rows are listed, so "boom" no longer appears.
        assertEquals(listOf("second"), runBlocking { dao.getUnpublishedErrors().first() }.map { it.errorMessage })
        // One unpublished error is below the quota of 2, so "fourth" is accepted.
        reportAndWait { reporter.report("fourth", null) }
        // "boom" is gone from the full table too, not merely flagged as published.
        assertEquals(listOf("second", "fourth"), stored().map { it.errorMessage })
    }

    @Test
    fun aFailingConfigurationFallsBackToNoJitterAndIsReportedEvenWithoutAScript() {
        // The script observable fails, so the reporter has no script version to record.
        val reporter = reporter(Observable.error(IllegalStateException("no script")))
        configuration = Observable.error(IllegalStateException("offline"))
        // The jitter producer takes the config provider, an IO scheduler, the reporter for its
        // failures, a random function that halves its bound, and the fixed clock.
        val jitter = JitterEndTimeProducer(configProvider, Schedulers.io(), reporter, { it / 2 }, { now })
        var endTime = 0L
        // The jitter falls back to now; its report reaches the store only once a configuration (and so a quota) is known.
        reportAndWait { endTime = jitter.getJitterEndTimeInMs() }
        // With no configuration, the end time is `now` with no jitter added.
        assertEquals(now, endTime)
        // The failure report is not stored, because no quota is known yet.
        assertTrue(stored().isEmpty())

        // This configuration has a quota of 5 and the same 30 s jitter window.
        configuration = Observable.just(SdkConfiguration(true, 30, 3600, 5, SdkConfiguration.ClassificationModels()))
        // The 30 s window, halved by the test's random function, adds 15_000 ms to `now`.
        assertEquals(now + 15_000, jitter.getJitterEndTimeInMs())
        reportAndWait { reporter.report("Error getting jitter value", IllegalStateException("offline")) }
        // `single` also shows that the report made while offline was dropped and not stored later.
        val error = stored().single()
        assertEquals("Error getting jitter value", error.errorMessage)
        // Without a script, the version field holds "Error: " followed by the class name of the
        // script's failure.
        assertEquals("Error: java.lang.IllegalStateException", error.welredorJavascriptVersion)
    }
}
