/*
 * Checks that InteractivityManager.parseEventContainer turns a speech event flagged
 * variableListening into an extended companion ad instead of a handler. It also checks that
 * parsing that extended ad again gives exactly one handler and no further extension. The extended
 * ad copies the source title and companions, takes the silence-extension format, and points its
 * click URL at a raw resource that must exist.
 */
package app.res

import ad.module.AdPlayback
import ad.sdk.AdSdkManager
import android.app.Application
import android.net.Uri
import app.interactive.ad.CompanionAd2
import com.ad.core.adBaseManager.AdFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vast.model.CompanionVast
import java.lang.reflect.Proxy

/** A speech event that asks for variable listening becomes a companion ad over the silence track; that ad then listens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtendedSpeechAdTest {
    /**
     * Each AdPlayback call answers false, 0 or null according to its return type. Primitive
     * returns need a real value, because a proxy that returns null for a primitive throws.
     */
    private val player = Proxy.newProxyInstance(AdPlayback::class.java.classLoader, arrayOf(AdPlayback::class.java)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    } as AdPlayback

    @Test
    fun variableListeningSpeechBecomesAnExtendedCompanionOverSilence() {
        val app = RuntimeEnvironment.getApplication()
        AdSdkManager.initialize(app)
        val events = """{"events":[{"method":{"id":"speech","params":{"triggerKeyword":["yes"],"language":"en","variableListening":true}},""" +
            """"actionType":{"id":"browse","params":{"url":"https://localhost/offer"}}}]}"""
        val companion = CompanionVast(htmlResources = mutableListOf("<b>say yes</b>"))
        // The events JSON goes in URI-encoded. The title and companion list given here are what
        // the extended ad must carry over.
        val ad = CompanionAd2("ad-1", Uri.encode(events), "<b>say yes</b>", null, companion, null, false, listOf(companion))

        val (handlers, extended) = InteractivityManager.parseEventContainer(player, ad)
        assertTrue(handlers.isEmpty())
        val extendedAd = extended.single()
        // The extended id is the source id with a -VLT suffix, so ad-1 becomes ad-1-VLT.
        assertEquals("ad-1-VLT", extendedAd.id)
        assertEquals("<b>say yes</b>", extendedAd.title2)
        assertEquals(listOf(companion), extendedAd.companions)
        assertEquals(AdFormat.SILENCE_EXTENSION_FOR_VOICE_AD, extendedAd.format)
        // the silence it plays over is a bundled raw resource
        val silenceId = extendedAd.clickUrl!!.removePrefix("rawresource:///").toInt()
        assertTrue(app.resources.openRawResource(silenceId).use { it.readBytes().size } > 44)

        // the extended ad's own payload gives a listening handler, not another extension
        val (again, none) = InteractivityManager.parseEventContainer(player, extendedAd)
        // One handler and no extension on the second pass means repeated parsing cannot build a
        // chain of extended ads.
        assertEquals(1, again.size)
        assertTrue(none.isEmpty())
    }
}
