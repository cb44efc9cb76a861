/*
 * Checks the VMAP/VAST parser on three kinds of input. The first is a full document whose breaks
 * hold inline VAST or an ad tag URI, plus Brightcove extensions. The second is a set of documents
 * that break the parser's rules, which must throw XmlPullParserException with a named cause. The
 * third is a truncated document, which must fail rather than hang. Each test builds a VMAP from a
 * string and calls parse before reading results. The assertions trace how each clock string turns
 * into milliseconds or microseconds.
 */
package com.brightcove.iabparser

import android.app.Application
import com.brightcove.iabparser.vast.Creative
import com.brightcove.iabparser.vast.Tracking
import com.brightcove.iabparser.vmap.AdBreak
import com.brightcove.iabparser.vmap.AdSource
import com.brightcove.iabparser.vmap.VMAP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParserException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VmapParserTest {

    /**
     * Builds one VAST ad with a linear creative and a companion creative; sequence goes into the
     * ad id, title and impression URL, and duration into the linear's Duration element.
     */
    private fun vast(sequence: String, duration: String) = """
        <VAST version="3.0"><Ad id="ad$sequence" sequence="$sequence"><InLine>
          <AdSystem>bc</AdSystem><AdTitle>Ad $sequence</AdTitle>
          <Impression id="i"><![CDATA[http://127.0.0.1/imp?ad=$sequence]]></Impression>
          <Error>http://127.0.0.1/err</Error>
          <Creatives><Creative id="c$sequence" adId="a$sequence"><Linear skipoffset="00:00:05">
            <Duration>$duration</Duration>
            <TrackingEvents>
              <Tracking event="start">http://127.0.0.1/start</Tracking>
              <Tracking event="progress" offset="00:00:03.500">http://127.0.0.1/progress</Tracking>
            </TrackingEvents>
            <VideoClicks><ClickThrough id="ct">http://127.0.0.1/click</ClickThrough>
              <ClickTracking>http://127.0.0.1/ct1</ClickTracking><ClickTracking>http://127.0.0.1/ct2</ClickTracking>
            </VideoClicks>
            <MediaFiles><MediaFile delivery="streaming" type="video/mp4">http://127.0.0.1/a.mp4</MediaFile></MediaFiles>
          </Linear></Creative>
          <Creative id="comp"><CompanionAds required="any"><Companion id="banner" width="300" height="250">
            <StaticResource creativeType="image/png">http://127.0.0.1/banner.png</StaticResource>
            <CompanionClickThrough>http://127.0.0.1/banner-click</CompanionClickThrough>
          </Companion></CompanionAds></Creative></Creatives>
        </InLine></Ad></VAST>"""

    @Test
    fun parsesVmapBreaksWithTheirVastAdsAndExtensions() {
        val xml = """<?xml version="1.0"?>
            <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
              <vmap:AdBreak timeOffset="00:00:10.000" breakType="linear" breakId="pre">
                <vmap:AdSource id="src1" allowMultipleAds="true"><vmap:VASTAdData>${vast("1", "00:00:15.250")}</vmap:VASTAdData></vmap:AdSource>
              </vmap:AdBreak>
              <vmap:AdBreak timeOffset="end" breakType="linear" breakId="post">
                <vmap:AdSource id="src2" templateType="vast3"><vmap:AdTagURI templateType="vast3"><![CDATA[http://127.0.0.1/tag]]></vmap:AdTagURI></vmap:AdSource>
              </vmap:AdBreak>
              <vmap:Extensions>
                <bc:ssai xmlns:bc="urn:bc" contentlength="120.500" payloadlength="150.5" ttl="60"/>
                <bc:player xmlns:bc="urn:bc"><bc:timingdata adbreakduration="30" adbreakremaining="12.5"/>
                  <bc:clientoptions showadremainingtime="true" clientonlytracking="true"/></bc:player>
              </vmap:Extensions>
            </vmap:VMAP>"""
        val vmap = VMAP(xml).apply { parse() }

        // Destructuring takes the first two breaks in document order.
        val (pre, post) = vmap.adBreakList
        // 00:00:10.000 parses to a position of 10 000 ms.
        assertEquals(10_000, pre.timeOffsetAsPosition)
        assertEquals(AdBreak.OffsetType.TIME, pre.offsetType)
        // The break's duration comes from its inline ad: 00:00:15.250 gives 15 250 ms.
        assertEquals(15_250, pre.duration)
        // timeOffset end maps to the post-roll constant instead of a time.
        assertEquals(AdBreak.POST_ROLL_TIME_OFFSET, post.timeOffsetAsPosition)
        assertEquals(AdSource.Type.AD_TAG_URI, post.adSource.type)
        assertEquals(AdSource.TemplateType.VAST3, post.adSource.templateType())
        // The CDATA wrapper is gone from the text.
        assertEquals("http://127.0.0.1/tag", post.adSource.adTagURI.text)

        val ad = pre.adSource.vastAdData.vast.adList.single()
        assertEquals(1, ad.sequenceAsInt)
        val inLine = ad.inLine
        assertEquals("Ad 1", inLine.adTitle)
        assertEquals("http://127.0.0.1/imp?ad=1", inLine.impressionList.single().textAsUri.toString())
        val (linearCreative, companionCreative) = inLine.creatives
        assertEquals(Creative.Type.LINEAR, linearCreative.type)
        val linear = linearCreative.linear
        // The same 00:00:15.250 in microseconds is 15 250 000.
        assertEquals(15_250_000L, linear.durationUs)
        // skipoffset 00:00:05 becomes 5 000 ms.
        assertEquals(5_000L, linear.skipoffsetAsPosition)
        val (start, progress) = linear.trackingEvents
        assertEquals(Tracking.Type.START, start.eventAsEnum)
        // A tracking event without an offset attribute reports -1.
        assertEquals(-1, start.offsetAsPosition)
        // 00:00:03.500 becomes 3 500 ms.
        assertEquals(3_500, progress.offsetAsPosition)
        assertEquals("http://127.0.0.1/click", linear.videoClicks.clickThrough.textAsUri.toString())
        assertEquals(2, linear.videoClicks.clickTrackingList.size)
        val companion = companionCreative.companionAds.companionList.single()
        assertEquals(Creative.Type.COMPANION_ADS, companionCreative.type)
        assertEquals("http://127.0.0.1/banner.png", companion.staticResource.textAsUri.toString())
        // companionClickThrough is compared as plain text, not as a Uri.
        assertEquals("http://127.0.0.1/banner-click", companion.companionClickThrough)

        val ssai = vmap.extensions.brightcoveSSAI
        // contentlength 120.500 s becomes 120 500 000 µs.
        assertEquals(120_500_000L, ssai.contentLengthUs)
        assertEquals(150_000_000L, ssai.payloadLengthUs)
        val player = vmap.extensions.player
        // Timing values in seconds become milliseconds: 30 gives 30 000 and 12.5 gives 12 500.
        assertEquals(30_000L, player.timingData.adBreakDurationMs)
        assertEquals(12_500L, player.timingData.adBreakRemainingMs)
        assertTrue(player.clientOptions.showAdRemainingTime && player.clientOptions.clientOnlyTracking)
        // An option absent from clientoptions reads as false.
        assertEquals(false, player.clientOptions.showNumberOfRemainingAds)
    }

    @Test
    fun rejectsBreaksWithoutRequiredAttributesAndAdsWithUnknownChildren() {
        // This AdBreak lacks timeOffset, which the error message names.
        val missingOffset = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak breakType="linear"/></vmap:VMAP>"""
        try {
            VMAP(missingOffset).parse()
            fail("an AdBreak without timeOffset is invalid")
        } catch (e: XmlPullParserException) {
            assertTrue(e.message, e.message!!.contains("Missing attributes: timeOffset"))
        }
        // The Ad's only child is Banner, which is neither InLine nor Wrapper.
        val badAd = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="start" breakType="linear"><vmap:AdSource id="s"><vmap:VASTAdData>
            <VAST version="3.0"><Ad id="x"><Banner/></Ad></VAST></vmap:VASTAdData></vmap:AdSource></vmap:AdBreak></vmap:VMAP>"""
        try {
            VMAP(badAd).parse()
            fail("an Ad holds InLine or Wrapper only")
        } catch (e: XmlPullParserException) {
            assertTrue(e.message, e.message!!.contains("Unexpected element: <Banner>"))
        }
        // A break offset that reads as no time at all is kept as the failure value when parsing is not strict.
        val loose = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="1:00:00" breakType="linear"/></vmap:VMAP>"""
        val vmap = VMAP(loose).apply { parse() }
        assertEquals(-1L, vmap.adBreakList.single().timeOffsetUs)
        // Without an Extensions element, extensions is null.
        assertNull(vmap.extensions)
    }

    @Test
    fun acceptsABreakTypeThatListsSeveralTypes() {
        // A comma-separated breakType is accepted, and start maps to position 0.
        val xml = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="start" breakType="linear,nonlinear" breakId="pre"/></vmap:VMAP>"""
        val adBreak = VMAP(xml).apply { parse() }.adBreakList.single()
        assertEquals("pre", adBreak.breakId)
        assertEquals(0, adBreak.timeOffsetAsPosition)
    }

    @Test
    fun aDocumentCutOffInsideAnUnknownElementFailsInsteadOfHanging() {
        // The document ends inside an unknown element nested in a break, with no closing tags.
        val cut = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="start" breakType="linear"><vmap:Unknown><vmap:Item>"""
        var error: Throwable? = null
        // Parsing runs on its own thread so that a hang shows up as a timeout instead of blocking
        // the test.
        val parsing = Thread { error = runCatching { VMAP(cut).parse() }.exceptionOrNull() }
        // A daemon thread, so one still stuck does not keep the JVM from exiting.
        parsing.isDaemon = true
        parsing.start()
        // Waits at most 10 s before checking whether the thread is still alive.
        parsing.join(10_000)
        assertFalse("parsing still runs", parsing.isAlive)
        // The failure must be a parse exception; the message shows whatever was actually caught.
        assertTrue("$error", error is XmlPullParserException)
    }
}
