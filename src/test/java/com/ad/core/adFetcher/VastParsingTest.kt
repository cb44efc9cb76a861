/*
 * Checks VastContainer.Builder's parsing of VAST XML into its model. The cases are an inline audio
 * ad with all its fields, a wrapper, ads dropped as invalid, error-only documents, a DAAST root,
 * malformed XML and multi-line creative extension bodies. Each test builds from a string and reads
 * the model; build() returns null when nothing usable remains. Two extension helpers are also
 * covered: time strings with a fractional second, and cutting the AdVerifications extension out of
 * a larger Extensions block.
 */
package com.ad.core.adFetcher

import android.app.Application
import com.ad.core.utils.common.extension.getExtensionStringForAdVerifications
import com.ad.core.utils.common.extension.toTimeInMiliSeconds
import com.ad.core.utils.common.extension.toTimeInSeconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vast.model.VastContainer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VastParsingTest {

    /**
     * Later tests edit this fixture with replace. They depend on its Impression line, the VAST
     * root name, the </Linear> tag and the <Ad id="a1" opening, so changing those breaks them.
     */
    private val inlineVast = """
        <VAST version="4.1">
          <Ad id="a1" sequence="1" adType="audio">
            <InLine>
              <AdSystem version="2">Local</AdSystem>
              <AdTitle> Morning spot </AdTitle>
              <Impression id="i1"><![CDATA[http://127.0.0.1/imp]]></Impression>
              <Error>http://127.0.0.1/err?code=[ERRORCODE]</Error>
              <Creatives>
                <Creative id="c1">
                  <Linear skipoffset="00:00:05">
                    <Duration>00:00:30.500</Duration>
                    <TrackingEvents>
                      <Tracking event="start">http://127.0.0.1/start</Tracking>
                      <Tracking event="progress" offset="00:00:10">http://127.0.0.1/p10</Tracking>
                    </TrackingEvents>
                    <MediaFiles>
                      <MediaFile delivery="progressive" type="audio/mpeg" bitrate="128">http://127.0.0.1/ad.mp3</MediaFile>
                    </MediaFiles>
                  </Linear>
                </Creative>
              </Creatives>
            </InLine>
          </Ad>
        </VAST>
    """.trimIndent()

    @Test
    fun parsesInlineAudioAd() {
        val vast = VastContainer.Builder().withXmlString(inlineVast).build()!!
        assertEquals("4.1", vast.version)
        val ad = vast.ads!!.single()
        // The adType="audio" attribute resolves to AUDIO.
        assertEquals(com.ad.core.adFetcher.model.Ad.AdType.AUDIO, ad.resolveAdType())
        val inLine = ad.inLine!!
        // The title is trimmed: the spaces around "Morning spot" in the XML are gone.
        assertEquals("Morning spot", inLine.adTitle)
        assertEquals("http://127.0.0.1/imp", inLine.impressions.single().value)
        // The [ERRORCODE] macro is kept as written; parsing doesn't fill it.
        assertEquals(listOf("http://127.0.0.1/err?code=[ERRORCODE]"), inLine.errors)
        val linear = inLine.creatives.single().linear!!
        // "00:00:30.500" becomes 30 s plus 500/1000 s, which is 30.5.
        assertEquals(30.5, linear.duration!!, 0.001)
        // The skip offset stays as its raw time string, unlike Duration.
        assertEquals("00:00:05", linear.skipoffset)
        assertEquals(listOf("start", "progress"), linear.trackingEvents!!.map { it.event })
        val media = linear.mediaFiles!!.mediaFileList.single()
        assertEquals("http://127.0.0.1/ad.mp3", media.value)
        assertEquals(128, media.bitrate)
        // xmlString holds the raw Ad element, from its opening tag through </Ad>.
        assertTrue(ad.xmlString!!.startsWith("<Ad id=\"a1\""))
        assertTrue(ad.xmlString!!.endsWith("</Ad>"))
        // An impression's xmlString keeps the CDATA wrapper verbatim, while its value is
        // unwrapped.
        assertEquals("<Impression id=\"i1\"><![CDATA[http://127.0.0.1/imp]]></Impression>", inLine.impressions.single().xmlString)
    }

    @Test
    fun dropsInvalidAdsAndEmptyDocuments() {
        // An InLine without an impression is invalid, so the Ad is hidden; a VAST with nothing left is null.
        val noImpression = inlineVast.replace(Regex("<Impression.*</Impression>"), "")
        assertNull(VastContainer.Builder().withXmlString(noImpression).build())
        // Error-only responses are kept so that their error URLs can be called.
        val errorsOnly = VastContainer.Builder().withXmlString("<VAST version=\"3.0\"><Error>http://127.0.0.1/e</Error></VAST>").build()!!
        assertEquals(listOf("http://127.0.0.1/e"), errorsOnly.errorList)
        // With no Ad elements, ads is null rather than an empty list.
        assertNull(errorsOnly.ads)
        // A DAAST root is accepted on the retry; broken XML gives null.
        val daast = VastContainer.Builder().withXmlString(inlineVast.replace("VAST", "DAAST")).build()!!
        assertEquals("a1", daast.ads!!.single().id)
        // Unclosed tags yield null instead of an exception.
        assertNull(VastContainer.Builder().withXmlString("<VAST><Ad>").build())
    }

    @Test
    fun keepsEachMultiLineCreativeExtensionBody() {
        // A pretty-printed body spans CRLF lines (the parser drops only the \n); each extension keeps its own body.
        val xml = inlineVast.replace("</Linear>", """</Linear>
                  <CreativeExtensions>
                    <CreativeExtension type="a">
                      <Data>one</Data>
                    </CreativeExtension>
                    <CreativeExtension type="b"><Data>two</Data></CreativeExtension>
                  </CreativeExtensions>""").replace("\n", "\r\n")
        val creative = VastContainer.Builder().withXmlString(xml).build()!!.ads!!.single().inLine!!.creatives.single()
        // The first body spans lines, so it is compared after trim; the second must not pick up
        // the first one's text.
        assertEquals(listOf("<Data>one</Data>", "<Data>two</Data>"), creative.creativeExtensions!!.map { it.value.trim() })
    }

    @Test
    fun inLineExtensionKeepsItsBodyAfterAWrapperWithExtensions() {
        // A Wrapper creative's extensions are skipped, yet the InLine ad after it keeps its own body.
        val wrapperAd = """<Ad id="w"><Wrapper><AdSystem>Up</AdSystem>
            <VASTAdTagURI>http://127.0.0.1/next.xml</VASTAdTagURI><Impression>http://127.0.0.1/wimp</Impression>
            <Creatives><Creative><CreativeExtensions><CreativeExtension type="w">wrapper</CreativeExtension></CreativeExtensions></Creative></Creatives>
            </Wrapper></Ad>"""
        // The wrapper ad is parsed before a1. The second replace touches only a1, since the
        // wrapper has no Linear element.
        val xml = inlineVast.replace("<Ad id=\"a1\"", "$wrapperAd<Ad id=\"a1\"")
            .replace("</Linear>", "</Linear><CreativeExtensions><CreativeExtension type=\"i\">inline</CreativeExtension></CreativeExtensions>")
        val ads = VastContainer.Builder().withXmlString(xml).build()!!.ads!!
        // The ad is selected by id, so the check holds whether or not the wrapper ad appears in
        // ads.
        assertEquals("inline", ads.single { it.id == "a1" }.inLine!!.creatives.single().creativeExtensions!!.single().value)
    }

    @Test
    fun readsAFractionalSecondAsAFractionOfASecond() {
        // The fraction is read as a decimal: "05.5" is 5.5 s, and "05.25" is 5.25 s, which is
        // 5,250 ms and not 5,025.
        assertEquals(5.5, "00:00:05.5".toTimeInSeconds()!!, 0.0001)
        assertEquals(5_250.0, "00:00:05.25".toTimeInMiliSeconds()!!, 0.0001)
    }

    @Test
    fun cutsTheAdVerificationsExtensionAfterAnotherExtension() {
        val verifications = """<Extension type="AdVerifications"><AdVerifications/></Extension>"""
        val xml = """<Extensions><Extension type="other">x</Extension>$verifications</Extensions>"""
        // Only the AdVerifications Extension element is returned, even though another Extension
        // comes before it in the same block.
        assertEquals(verifications, xml.getExtensionStringForAdVerifications())
    }

    @Test
    fun parsesWrapper() {
        val xml = """
            <VAST version="4.0"><Ad id="w"><Wrapper followAdditionalWrappers="false">
              <AdSystem>Up</AdSystem>
              <VASTAdTagURI><![CDATA[http://127.0.0.1/next.xml]]></VASTAdTagURI>
              <Impression>http://127.0.0.1/wimp</Impression>
              <BlockedAdCategories authority="iab">IAB8</BlockedAdCategories>
            </Wrapper></Ad></VAST>
        """.trimIndent()
        val wrapper = VastContainer.Builder().withXmlString(xml).build()!!.ads!!.single().wrapper!!
        // The CDATA around the next tag URI is unwrapped.
        assertEquals("http://127.0.0.1/next.xml", wrapper.vastAdTagUri)
        // The attribute text "false" is read as the Boolean false.
        assertEquals(false, wrapper.followAdditionalWrappers)
        assertEquals("IAB8", wrapper.blockedAdCategories!!.single().value)
    }
}
