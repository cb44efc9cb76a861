package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.ClickTracking2

/**
 * Collects one click-tracking element. The same helper serves ClickTracking,
 * NonLinearClickTracking and CompanionClickTracking, so the end tag is matched against all three
 * names.
 */
internal class ClickTrackingParseHelper : VastParserInterface {
    private val clickTracking = ClickTracking2()
    override var columnNumber: Int? = null

    override fun getEncapsulatedValue(): ClickTracking2? {
        return clickTracking
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlParser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                // The start column is kept so the end event can cut this element's raw markup out
                // of vastParser.xml.
                columnNumber = xmlParser.columnNumber
                clickTracking.id = xmlParser.getAttributeValue(null, ATTRIBUTE_ID)
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Whitespace and line breaks around the URL are dropped.
                clickTracking.clickTracking = xmlParser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    TAG_CLICK_TRACKING,
                    TAG_NON_LINEAR_CLICK_TRACKING,
                    TAG_COMPANION_CLICK_TRACKING -> {
                        clickTracking.xmlString = VastParserInterface.extractXml(vastParser.xml, columnNumber, xmlParser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG_CLICK_TRACKING = "ClickTracking"
        const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"
        const val TAG_COMPANION_CLICK_TRACKING = "CompanionClickTracking"

        const val ATTRIBUTE_ID = "id"
    }
}
