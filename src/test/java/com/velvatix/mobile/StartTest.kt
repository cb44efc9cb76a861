package com.velvatix.mobile

import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import ad.module.ModuleLifecycleManager
import com.obleno.sdk.OblenoSDK
import com.velvatix.mobile.application.WDApp
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.host.HostHttp
import com.velvatix.mobile.host.HostServices
import com.velvatix.mobile.ui.MainActivity
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.security.Permission
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation2.NavigationDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 1 and 2: the program starts as its host starts it - WDApp from the manifest, its start-up steps, then
 * MainActivity from the launcher intent - against the replacement server on this machine, and the start state
 * resolves to the first screen (home or login). No connection leaves this machine meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherIntentReachesTheFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as WDApp
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component?.className)

        val service = HostServices.bindMediaService(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        try {
            val activity = controller.get()
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            runMainLooperUntil { host.navController.currentDestination != null }
            val destination = host.navController.currentDestination!!
            // The sponsor page (the datafile's sponsor flag) opens over the first screen once the flags are in.
            assertTrue(
                "first screen is home or login, not ${destination.route}",
                destination.hierarchy.any {
                    it.hasRoute(NavigationDestination.EvvaNorGraph::class) || it.hasRoute(NavigationDestination.LoginGraph::class) ||
                        it.hasRoute(NavigationDestination.SponsorGraph::class)
                },
            )
            // The flags of the datafile the API host serves are in force (stream ads are off by default).
            runMainLooperUntil { app.optimizelyInitializer.isEnabled(FeatureFlag.ADS_PROVIDER) }
            assertTrue(app.optimizelyInitializer.isEnabled(FeatureFlag.ADS_PROVIDER))
            // The external id set at sign-in reaches the push service (its queue runs every few seconds: user, session, alias).
            app.notificationProvider.login("cpn-start")
            val pushUser = URL("${System.getProperty(ApiHost.PROPERTY)}onesignal/apps/YOUR_ONESIGNAL_APP_ID/users/by/external_id/cpn-start")
            runMainLooperUntil(seconds = 40) { runCatching { pushUser.readText() }.isSuccess }
            assertTrue(pushUser.readText().contains("\"onesignal_id\""))
            app.notificationProvider.logout() // the push SDK is process-wide
            // WDApp's start-up: the station config reached the database and the launch was counted.
            val stations = awaitOnMainLooper { app.configRepository.enabledStationsFlow.first { it.isNotEmpty() } }
            assertEquals(listOf("talkradio", "zensario"), stations?.map { it.stationId })
            assertEquals(1, awaitOnMainLooper { app.userPreferences.observeUserData().first().appLaunches })
        } finally {
            controller.pause().stop().destroy()
            service.destroy()
            // the ad SDK (started once the datafile's ads flag is in) is process-wide: the next start begins afresh
            OblenoSDK.cleanup()
            ModuleLifecycleManager.destroyAll()
        }
        assertEquals(emptyList<String>(), outside.toList())
    }

    /** Runs [read] off the main thread while the main looper runs, for at most ten seconds. */
    private fun <T> awaitOnMainLooper(read: suspend () -> T): T? {
        val result = AtomicReference<T>()
        val job = CoroutineScope(Dispatchers.IO).launch { result.set(read()) }
        runMainLooperUntil { result.get() != null }
        job.cancel()
        return result.get()
    }

    /** Runs the main looper until [done] holds, for at most [seconds] of real time (work also runs on other threads). */
    private fun runMainLooperUntil(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    companion object {
        private lateinit var server: Process

        /** Hosts the program tried to resolve or connect to that are not this machine. */
        private val outside = CopyOnWriteArrayList<String>()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("python3", "stubs/server/server.py", "$port")
                .redirectOutput(File("target/start-test-server.log"))
                .redirectErrorStream(true)
                .start()
            var waited = 0
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure && waited++ < 50) {
                Thread.sleep(100)
            }
            System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:$port/")
            HostHttp.acceptPatch()
            // Every name lookup and connection passes here; one to another machine is noted and refused.
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: Permission) = Unit
                override fun checkPermission(perm: Permission, context: Any?) = Unit
                override fun checkConnect(host: String, port: Int) {
                    val local = host == "localhost" || host.startsWith("127.") || host.trim('[', ']') in setOf("::1", "0:0:0:0:0:0:0:1")
                    if (!local) {
                        outside += "$host:$port"
                        throw SecurityException("not this machine: $host")
                    }
                }
                override fun checkConnect(host: String, port: Int, context: Any?) = checkConnect(host, port)
            })
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.setSecurityManager(null)
            System.clearProperty(ApiHost.PROPERTY)
            server.destroy()
            server.waitFor(5, TimeUnit.SECONDS)
        }
    }
}
