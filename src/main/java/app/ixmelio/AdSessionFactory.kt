/*
 * Builds native OMID ad sessions for this app's partner. It activates the OMID SDK if it is not
 * already active, derives a session configuration from the creative and impression types, and
 * loads the OMID JavaScript through OmidJsLoader. It then combines these with the caller's
 * verification resources into an AdSession. Any exception in the script-loading or
 * session-building steps is logged and yields null instead of a session.
 */
package app.ixmelio

import android.content.Context
import app.logging.DebugLog
import com.iab.omid.library.obleno.Omid
import com.iab.omid.library.obleno.adsession.AdSession
import com.iab.omid.library.obleno.adsession.AdSessionConfiguration
import com.iab.omid.library.obleno.adsession.AdSessionContext
import com.iab.omid.library.obleno.adsession.Partner
import com.iab.omid.library.obleno.adsession.VerificationScriptResource

class AdSessionFactory {
    private val appContext: Context
    private val omidJsLoader: OmidJsLoader
    private val partner: Partner
    val context: Context

    constructor(partner: Partner, omidJsLoader: OmidJsLoader, context: Context) {
        this.partner = partner
        this.omidJsLoader = omidJsLoader
        this.context = context
        // Activation uses the application context, which is kept separately from the context
        // passed in.
        this.appContext = context.applicationContext
    }

    fun createAdSession(
        vsrList: List<VerificationScriptResource>,
        creativeType: com.iab.omid.library.obleno.adsession.CreativeType,
        impressionType: com.iab.omid.library.obleno.adsession.ImpressionType,
        contentUrl: String = "",
        customReferenceData: String = ""
    ): AdSession? {
        if (!Omid.isActive()) {
            try {
                Omid.activate(appContext)
            } catch (e: Exception) {
                // activation failure is ignored; session creation is still attempted
            }
        }
        val owner = com.iab.omid.library.obleno.adsession.Owner.NATIVE
        val adSessionContext = AdSessionConfiguration.createAdSessionConfiguration(
            creativeType,
            impressionType,
            owner,
            when (creativeType) {
                com.iab.omid.library.obleno.adsession.CreativeType.HTML_DISPLAY,
                com.iab.omid.library.obleno.adsession.CreativeType.NATIVE_DISPLAY -> com.iab.omid.library.obleno.adsession.Owner.NONE
                else -> owner
            },
            false
        )
        return try {
            // loadScript returns an empty string instead of throwing when the resource cannot be
            // read, so that failure does not reach the catch below.
            val cylaLixScript = omidJsLoader.loadScript()
            val adSessionConfiguration = AdSessionContext.createNativeAdSessionContext(
                partner,
                cylaLixScript,
                vsrList,
                contentUrl,
                customReferenceData
            )
            // adSessionContext holds the configuration and adSessionConfiguration holds the
            // context, which matches the order this call takes them.
            AdSession.createAdSession(adSessionContext, adSessionConfiguration)
        } catch (e: Exception) {
            DebugLog.error("CylalixAdSessionFactory", e.toString())
            null
        }
    }
}
