/*
 * Opens ExternalNavGraph inside a ScreenHost and navigates to ExternalBrowserGraph. It expects an
 * ACTION_VIEW activity for the external_app_url string and the back stack returned to the start
 * route. ExternalAppFragment gets its BranchEventUseCase injected by hand, built over an inert
 * PlayerController and fake consent and flags.
 */
package app.route

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.analytics.api.PlayerController
import app.ui.injection.ExternalAppFragmentEntryPoint
import com.velvatix.mobile.R
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import com.velvatix.mobile.ui.ScreenHost
import com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel
import com.velvatix.mobile.ui.external.ExternalAppFragment
import com.velvatix.mobile.ui.external.ExternalAppFragment_MembersInjector
import navigation2.NavigationDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.core.audio.inert

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class ExternalNavGraphTest {

    @Test
    fun theExternalGraphOpensTheAppLinkElsewhereAndPopsBack() {
        val app: Application = RuntimeEnvironment.getApplication()
        val consent = Consent()
        val flags = Flags()
        val branch = inert<PlayerController>()
        // The lambda that calls error fails the test if openGraph ever invokes it. The next lambda
        // casts its argument to ExternalAppFragment, so it expects only that fragment.
        val host = ScreenHost.openGraph(ExternalAppFragmentEntryPoint::class.java, ErrorScreenViewModel::class.java, { error("none") }, {
            ExternalAppFragment_MembersInjector.injectBranchTrackingUseCase(it as ExternalAppFragment, BranchEventUseCase(branch, consent, flags))
        }) { ExternalNavGraph().configure(this) }

        host.navController.navigate(NavigationDestination.ExternalBrowserGraph)
        // Idling the main looper runs the queued navigation and fragment work before the asserts
        // read the started activity.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to app.getString(R.string.external_app_url), started.action to started.dataString)
        // After starting the external activity the graph pops itself, leaving start as the current
        // route.
        assertEquals("start", host.navController.currentDestination!!.route)
    }
}
