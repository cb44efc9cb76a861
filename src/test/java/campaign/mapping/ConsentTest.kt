/*
 * Runs the Sourcepoint consent library on Robolectric activities with a test SpClient, checking
 * how SpConsentProvider and ComScoreUseCase follow the user's answers. consentLib wires a client
 * that attaches and removes the consent views and calls updateComScore on every consent. The
 * comScore controls record start and stop as strings. The first test accepts all under the default
 * GDPR campaign, restarts on the stored answer, then rejects all in the privacy manager. The
 * second sets the sourcepoint.campaign property to USNAT and expects every vendor allowed.
 */
package campaign.mapping

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.Button
import app.analytics.api.PlaybackControls
import app.di2.ConsentConfigModule
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ActionType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velvatix.mobile.fakes.Flags

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentTest {
    /**
     * JUnit makes a new instance per test, so this list starts empty in each test but accumulates
     * across the restarts inside one test.
     */
    private val comScoreCalls = mutableListOf<String>()
    /**
     * setMuted is logged as start whatever its argument, and stop as stop. pause and resume are
     * ignored, so the list shows only ComScoreUseCase switching tracking on or off.
     */
    private val comScore = object : PlaybackControls {
        override fun pause() = Unit
        override fun resume() = Unit
        override fun stop() { comScoreCalls += "stop" }
        override fun setMuted(shouldBeMuted: Boolean) { comScoreCalls += "start" }
    }
    private val flags = Flags()

    /** Shows the consent views on the activity and toggles comScore on every consent, as the app's consent client does. */
    private fun consentLib(activity: Activity, consentState: SpConsentProvider): Pair<SpConsentLib, MutableList<View>> {
        val shown = mutableListOf<View>()
        // lateinit because the client's callbacks need lib, which can only be built after the
        // client. The callbacks fire after the assignment, so lib is set by then.
        lateinit var lib: SpConsentLib
        val client = object : SpClient {
            // Every offered view is recorded before it is attached, so the tests can count
            // messages and press buttons on them.
            override fun onUIReady(view: View) { shown += view; lib.showView(view) }
            // Returning the action unchanged lets the library apply the choice exactly as pressed.
            override fun onAction(view: View, consentAction: ConsentAction) = consentAction
            override fun onUIFinished(view: View) = lib.removeView(view)
            override fun onConsentReady(consent: SPConsents) = ComScoreUseCase(comScore, consentState, flags).updateComScore()
            override fun onSpFinished(sPConsents: SPConsents) = Unit
            // Any library error is rethrown so the test fails where it happened.
            override fun onError(error: Throwable) = throw error
            override fun onNoIntentActivitiesFound(url: String) = Unit
            override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) = Unit
            @Deprecated("disabled") override fun onMessageReady(message: JSONObject) = Unit
        }
        val config = ConsentConfigModule().provideSpConfig(activity)
        // .value forces the lazy builder now, so lib is assigned before loadMessage can trigger
        // any callback.
        lib = spConsentLibLazy { this.activity = activity; spClient = client; spConfig = config }.value
        return lib to shown
    }

    /**
     * findViewWithTag compares the tag with equals, so the button's tag must be the ActionType
     * itself. performClick takes the same path as a tap.
     */
    private fun View.press(action: ActionType) = findViewWithTag<Button>(action).performClick()

    @Test
    fun consentIsAskedOnceStoredAndTogglesTheTrackers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val consentState = SpConsentProvider(activity)
        // With no stored consent there is no campaign type yet.
        assertNull(consentState.campaignType)

        val (lib, shown) = consentLib(activity, consentState)
        lib.loadMessage()
        assertEquals(1, shown.size)
        // A parent shows that onUIReady attached the view through showView.
        assertTrue(shown[0].parent != null)
        assertFalse(consentState.isVendorAllowed(Vendor.Comscore))

        shown[0].press(ActionType.ACCEPT_ALL)
        // Once the choice is made, onUIFinished removed the view, so its parent is gone.
        assertEquals(null, shown[0].parent)
        assertEquals(Campaign.GDPR, consentState.campaignType)
        assertTrue(consentState.isVendorAllowed(Vendor.Comscore) && consentState.isVendorAllowed(Vendor.Norrilor))
        assertTrue(consentState.consentString.isNotEmpty())
        // onConsentReady ran once, and ComScoreUseCase switched tracking on.
        assertEquals(listOf("start"), comScoreCalls)

        // The next start finds the stored answer: no message, the trackers follow it at once.
        val next = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A new provider on a new activity gets the answer from storage, not from the first
        // provider.
        val (nextLib, nextShown) = consentLib(next, SpConsentProvider(next))
        nextLib.loadMessage()
        assertTrue(nextShown.isEmpty())
        // updateComScore runs on the stored consent, appending a second start with no message
        // shown.
        assertEquals(listOf("start", "start"), comScoreCalls)

        // Withdrawn in the privacy manager: the vendors lose consent and comScore stops.
        nextLib.loadPrivacyManager("pm", PMTab.PURPOSES, Campaign.GDPR.toCampaignType())
        // single() requires the privacy manager to be the only view shown through nextLib.
        nextShown.single().press(ActionType.REJECT_ALL)
        // The first provider, not the one given to nextLib, sees the withdrawal, so both read the
        // same stored consent.
        assertFalse(consentState.isVendorAllowed(Vendor.Comscore))
        assertEquals("stop", comScoreCalls.last())
    }

    @Test
    fun underTheUsCampaignEveryVendorFollowsConsentToAll() {
        // System properties outlive the test, so finally clears this one for any test run
        // afterwards.
        System.setProperty("sourcepoint.campaign", CampaignType.USNAT.name)
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val consentState = SpConsentProvider(activity)
            val (lib, shown) = consentLib(activity, consentState)
            lib.loadMessage()
            shown.single().press(ActionType.ACCEPT_ALL)
            assertEquals(Campaign.USNAT, consentState.campaignType)
            // Under USNAT every Vendor value must be allowed after accept all, not just the two
            // checked under GDPR.
            assertTrue(Vendor.values().all(consentState::isVendorAllowed))
            assertEquals(listOf("start"), comScoreCalls)
        } finally {
            System.clearProperty("sourcepoint.campaign")
        }
    }
}
