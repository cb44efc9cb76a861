/*
 * Runs ad actions end to end under Robolectric. Each case wraps an actionType JSON in a one-event
 * container, decodes it through Moshi, lets ActionFactory build the Action, attaches the recording
 * listener and calls start. It then checks the intent recorded by the shadow application and the
 * order of status keys in calls. Every test initializes AdSdkManager with the application before
 * starting an action, and clears calls between actions so each list holds only one action's
 * reports.
 */
package actions

import ad.sdk.AdSdkManager
import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactiveadinternal.internal.model.EventContainer
import com.obleno.interactiveadinternal.internal.model.helper.ActionAdapter
import com.obleno.interactiveadinternal.internal.model.helper.DataToStringAdapter
import com.obleno.interactiveadinternal.internal.model.helper.MethodAdapter
import com.obleno.interactiveadinternal.status.ActionStatus
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference
import ui.permission.PermissionActivity

/** The actions an ad names run when started: they open what the ad asks for and report how it went. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionsRunForAdTest {
    /**
     * Listener reports are appended in the order they arrive, so the equality checks below test
     * the order as well as the content.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : ActionListener {
        override fun onActionEvent(action: Action, status: ActionStatus, metadata: Map<String, String?>?) { calls += status.trackingKey }
        override fun onActionFinished(action: Action) { calls += "finished" }
        override fun onInteractivityEvent(action: Action, event: InteractivityEvent) { calls += "app:$event" }
        override fun shouldOverrideUri(uri: Uri) = false
    }
    /**
     * actionOf decodes through this instance, which has the SDK's three helper adapters
     * registered.
     */
    private val moshi = Moshi.Builder().add(ActionAdapter()).add(MethodAdapter()).add(DataToStringAdapter()).build()

    /**
     * Returns null when ActionFactory builds no action for the id, as for "skip" below. The
     * listener is held only by a WeakReference, so this test's field is what keeps it reachable.
     */
    private fun actionOf(json: String): Action? {
        // The method id is fixed at "shake". single() throws unless exactly one event decodes, and
        // !! throws if the JSON fails to parse.
        val event = moshi.adapter(EventContainer::class.java).fromJson("""{"events":[{"method":{"id":"shake"},"actionType":$json}]}""")!!.events.single()
        return ActionFactory().createAction(event.actionType)?.also { it.listener = WeakReference(listener) }
    }

    @Test
    fun actionsOpenWhatTheAdNames() {
        val app = RuntimeEnvironment.getApplication()
        AdSdkManager.initialize(app)

        actionOf("""{"id":"browse","params":{"url":"https://127.0.0.1/offer"}}""")!!.start()
        // nextStartedActivity removes and returns the oldest recorded intent, so each read
        // consumes one start.
        val browse = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://127.0.0.1/offer", browse.dataString)
        assertEquals(listOf("started", "finished"), calls)

        // no CALL_PHONE grant: the dialer opens instead of a direct call
        calls.clear()
        actionOf("""{"id":"call","params":{"number":"5551234","directCall":true}}""")!!.start()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5551234", dial.dataString)
        // The fallback status is reported before the dial, and finished always comes last.
        assertEquals(listOf("fallback", "dialed", "finished"), calls)

        // with the grant the call is placed
        calls.clear()
        // Robolectric now reports CALL_PHONE as granted, so the direct call is taken instead of
        // the dialer.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        actionOf("""{"id":"call","params":{"number":"5551234","directCall":true}}""")!!.start()
        assertEquals(Intent.ACTION_CALL, shadowOf(app).nextStartedActivity.action)
        assertEquals(listOf("started", "finished"), calls)

        // an extension the app is asked for
        calls.clear()
        actionOf("""{"id":"playMediaFile","params":{"mediaFile":"https://127.0.0.1/more.mp3","mediaFileDuration":15}}""")!!.start()
        // No activity is checked here; the extension reaches the app as an EXTEND_AD interactivity
        // event, recorded with the "app:" prefix.
        assertEquals(listOf("extended", "app:EXTEND_AD", "finished"), calls)
    }

    @Test
    fun actionsWhoseAppIsMissingEndOnceInError() {
        val app = RuntimeEnvironment.getApplication()
        AdSdkManager.initialize(app)
        // With this set, Robolectric's startActivity throws when no activity resolves the intent,
        // so both the navigation intent and the granted call fail.
        shadowOf(app).checkActivities(true)
        actionOf("""{"id":"navigate","params":{"query":"Main Street","navigationApp":"waze"}}""")!!.start()
        assertEquals(listOf("error", "finished"), calls)

        calls.clear()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        actionOf("""{"id":"call","params":{"number":"5551234","directCall":true}}""")!!.start()
        assertEquals(listOf("error", "finished"), calls)
    }

    @Test
    fun badParametersEndInErrorAndNoActionForUnknownIds() {
        AdSdkManager.initialize(RuntimeEnvironment.getApplication())
        // A URL that can't be used ends the action in error, and no activity is started.
        actionOf("""{"id":"browse","params":{"url":"not a url"}}""")!!.start()
        assertEquals(listOf("error", "finished"), calls)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        calls.clear()
        // Here the media file is missing and the duration is zero.
        actionOf("""{"id":"playMediaFile","params":{"mediaFileDuration":0}}""")!!.start()
        assertEquals(listOf("error", "finished"), calls)
        assertNull(actionOf("""{"id":"skip"}"""))
    }

    @Test
    fun aFirstPermissionRequestOpensTheSystemDialog() {
        val app = RuntimeEnvironment.getApplication()
        AdSdkManager.initialize(app)
        // The permission action opens PermissionActivity rather than asking for the permission
        // itself, and "camera" becomes Manifest.permission.CAMERA.
        actionOf("""{"id":"permission","params":{"list":["camera"]}}""")!!.start()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, launch.component?.className)

        // never asked for, so no rationale yet: the system dialog opens, not the app settings
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, launch).setup().get()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        // the dialog's request is the only activity started: no app settings page after it
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), started)
        // No status is reported while the system dialog is open.
        assertEquals(emptyList<String>(), calls)
    }
}
