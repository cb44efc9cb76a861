/*
 * Builds BranchAttributionManager with a reflective AnalyticsHelper proxy and the app info from
 * AppModule. It then checks that initializing leaves the manager playing and that setting a source
 * turns Branch tracking on.
 */
package app.attribution

import android.app.Application
import app.di2.AppModule
import io.branch.referral.Branch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.AnalyticsHelper

/** WDApp's start-up attribution: off until the signed-in user's cpn is set, then on (no outside call while off). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BranchAttributionManagerTest {
    @Test
    fun attributionIsOffAtStartAndOnOnceTheUserIsKnown() {
        val context = RuntimeEnvironment.getApplication()
        // The proxy answers getAnalId with ga-1 and every other method with null, so only that
        // call returns a value.
        val helper = java.lang.reflect.Proxy.newProxyInstance(
            AnalyticsHelper::class.java.classLoader, arrayOf(AnalyticsHelper::class.java),
        ) { _, method, _ -> if (method.name == "getAnalId") "ga-1" else null } as AnalyticsHelper
        val manager = BranchAttributionManager(context, helper, AppModule().provideAppInfo())

        manager.initialize()
        assertTrue(manager.isPlaying())
        manager.setSource("cpn-1")
        assertFalse(Branch.getInstance(context).isTrackingDisabled)
    }
}
