package app.route

import analytics.tracking.TrackingEvent2
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.analytics.api.PlayerController
import app.services.ConsentState
import app.services.FeatureFlags
import app.ui.injection.ExternalAppFragmentEntryPoint
import com.velvatix.mobile.R
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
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

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class ExternalNavGraphTest {

    @Test
    fun theExternalGraphOpensTheAppLinkElsewhereAndPopsBack() {
        val app: Application = RuntimeEnvironment.getApplication()
        val consent = object : ConsentState {
            override fun isConsentGranted() = true
            override fun isConsentRequired() = true
            override fun getConsentString() = "consent-1"
            override fun getCampaignType(): Campaign? = Campaign.GDPR
            override fun isVendorAllowed(vendor: Vendor) = true
        }
        val flags = object : FeatureFlags {
            override fun initialize() {}
            override fun isEnabled(flag: FeatureFlag) = true
            override fun getVersion() = "1"
            override fun getSourceName() = "test"
        }
        val branch = object : PlayerController {
            override fun startPlayback() {}
            override fun setListener(listener: TrackingEvent2) {}
            override fun setSource(source: String) {}
            override fun isPlaying() = false
            override fun initialize() {}
        }
        val host = ScreenHost.openGraph(ExternalAppFragmentEntryPoint::class.java, ErrorScreenViewModel::class.java, { error("none") }, {
            ExternalAppFragment_MembersInjector.injectBranchTrackingUseCase(it as ExternalAppFragment, BranchEventUseCase(branch, consent, flags))
        }) { ExternalNavGraph().configure(this) }

        host.navController.navigate(NavigationDestination.ExternalBrowserGraph)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to app.getString(R.string.external_app_url), started.action to started.dataString)
        assertEquals("start", host.navController.currentDestination!!.route)
    }
}
