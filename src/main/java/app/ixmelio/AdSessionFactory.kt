package app.ixmelio

import android.content.Context
import app.logging.DebugLog
import omidsdk.OmidActivation
import omidsession.AdSession
import omidsession.AdSessionContext
import omidsession.ContextBuilder
import omidsession.PartnerInfo
import omidsession.VerificationScriptResource

class AdSessionFactory {
    private val appContext: Context
    private val omidJsLoader: OmidJsLoader
    private val partner: PartnerInfo
    val context: Context

    /**
     * The application context is taken once here, so the activation below never receives the
     * caller's context.
     */
    constructor(partner: PartnerInfo, omidJsLoader: OmidJsLoader, context: Context) {
        this.partner = partner
        this.omidJsLoader = omidJsLoader
        this.context = context
        this.appContext = context.applicationContext
    }

    fun createAdSession(
        vsrList: List<VerificationScriptResource>,
        creativeType: com.iab.omid.library.adswizz.adsession.CreativeType,
        impressionType: com.iab.omid.library.adswizz.adsession.ImpressionType,
        contentUrl: String = "",
        customReferenceData: String = ""
    ): AdSession? {
        // Activation is tried only when the SDK is not already active. A failure is ignored, and
        // session creation goes ahead anyway.
        if (!OmidActivation.isActivated()) {
            try {
                OmidActivation.activate(appContext)
            } catch (e: Exception) {
                // activation failure is ignored; session creation is still attempted
            }
        }
        // Display creatives pass Owner.NONE as the fourth argument; every other creative type
        // passes NATIVE there too.
        val owner = com.iab.omid.library.adswizz.adsession.Owner.NATIVE
        val adSessionContext = AdSessionContext.create(
            creativeType,
            impressionType,
            owner,
            when (creativeType) {
                com.iab.omid.library.adswizz.adsession.CreativeType.HTML_DISPLAY,
                com.iab.omid.library.adswizz.adsession.CreativeType.NATIVE_DISPLAY -> com.iab.omid.library.adswizz.adsession.Owner.NONE
                else -> owner
            },
            false
        )
        // loadScript returns an empty script rather than throwing. Any exception from building or
        // creating the session is logged and the caller gets null.
        return try {
            val cylaLixScript = omidJsLoader.loadScript()
            val adSessionConfiguration = ContextBuilder.build(
                partner,
                cylaLixScript,
                vsrList,
                contentUrl,
                customReferenceData
            )
            AdSession.create(adSessionContext, adSessionConfiguration)
        } catch (e: Exception) {
            DebugLog.instance.error("CylalixAdSessionFactory", e.toString())
            null
        }
    }
}
