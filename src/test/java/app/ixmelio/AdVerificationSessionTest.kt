/*
 * Parses an ad's verification JSON with CylalixUtil, then opens an Open Measurement session over
 * the resulting scripts with AdSessionFactory and records its lifecycle. An entry with no vendor
 * is dropped, so three entries give two scripts. The session is started, an impression is sent
 * through an ad events session, and the session is finished. events() lists these steps in order.
 */
package app.ixmelio

import android.app.Application
import com.iab.omid.library.obleno.adsession.CreativeType
import com.iab.omid.library.obleno.adsession.ImpressionType
import com.iab.omid.library.obleno.adsession.Partner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An ad's verification entries become an Open Measurement session that measures its impression. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdVerificationSessionTest {
    @Test
    fun adVerificationsOpenAMeasuredSession() {
        val json = """[
            {"vendor":"vendor-a","parameters":"p=1","resources":"https://127.0.0.1/a.js"},
            {"parameters":"no vendor: skipped","resources":"https://127.0.0.1/b.js"},
            {"vendor":"vendor-c","resources":"https://127.0.0.1/c.js"}]"""
        val scripts = CylalixUtil.parseVerificationScripts(json)
        // The entry with no vendor is left out, and the remaining resources keep their JSON order.
        assertEquals(listOf("https://127.0.0.1/a.js", "https://127.0.0.1/c.js"), scripts.map { it.resourceUrl.toString() })
        assertEquals("vendor-a", scripts[0].vendorKey)
        assertEquals("p=1", scripts[0].verificationParameters)
        // without parameters the vendor is not kept either
        assertNull(scripts[1].vendorKey)
        // test switches add the validation script
        assertEquals(3, CylalixUtil.parseVerificationScripts(json, CYLALIXTestParams(addVerificationScript = true)).size)

        val context = RuntimeEnvironment.getApplication()
        // The partner name and version identify the integration to the measurement library.
        val session = AdSessionFactory(Partner.createPartner("obleno", "1.0"), OmidJsLoader(context), context)
            .createAdSession(scripts, CreativeType.AUDIO, ImpressionType.BEGIN_TO_RENDER)
        assertNotNull(session)
        session!!.start()
        val adEvents = AdEventsFactory.createAdEventsSession(session)
        adEvents.impressionOccurred()
        session.finish()
        // The start event names how many verification scripts the session was given.
        assertEquals(listOf("sessionStart 2 verification scripts", "impression", "sessionFinish"), session.events())
    }
}
