/*
 * Builds a VideoClicks2 from a VideoClicks element by handing each child to its own helper. There
 * is one ClickThrough, plus any number of ClickTracking and CustomClick entries collected into
 * lists. The opening tag only records its column, and the closing VideoClicks tag uses it to store
 * the raw XML slice. The object is returned even when no child was found.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.VideoClicks2

internal class VideoClicksParseHelper : VastParserInterface {

    private var columnNumber: Int? = null
    private val encapsulatedValue = VideoClicks2()

    override fun getEncapsulatedValue(): VideoClicks2? = encapsulatedValue

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // No attributes are read here; the column is the only state the opening tag
                // contributes.
                columnNumber = parser.columnNumber
            }

            ParserEvent.NEXT_TAG_EVENT -> {
                val validRoute = VastXmlParser.formatRoute(route, TAG_VIDEO_CLICKS)
                when (parser.name) {
                    "ClickThrough" -> {
                        // ClickThrough is single-valued, so a second ClickThrough element replaces
                        // the first, and a null helper result also clears it.
                        encapsulatedValue.clickThrough = vastParser.parseElement(ClickThroughParseHelper::class.java, validRoute).getEncapsulatedValue()
                    }

                    "ClickTracking" -> {
                        vastParser.parseElement(ClickTrackingParseHelper::class.java, validRoute).getEncapsulatedValue()?.let {
                            // The list is created only when a child yields a value, so with no
                            // usable ClickTracking children clickTrackingList stays null.
                            if (encapsulatedValue.clickTrackingList == null) {
                                encapsulatedValue.clickTrackingList = ArrayList()
                            }
                            encapsulatedValue.clickTrackingList?.add(it)
                        }
                    }

                    "CustomClick" -> {
                        vastParser.parseElement(CustomClickParseHelper::class.java, validRoute).getEncapsulatedValue()?.let {
                            // Same lazy rule as clickTrackingList: customClicks stays null until a
                            // CustomClick helper returns a value.
                            if (encapsulatedValue.customClicks == null) {
                                encapsulatedValue.customClicks = ArrayList()
                            }
                            encapsulatedValue.customClicks?.add(it)
                        }
                    }
                }
            }

            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_VIDEO_CLICKS -> {
                        encapsulatedValue.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {

        const val TAG_VIDEO_CLICKS = "VideoClicks"
    }
}
