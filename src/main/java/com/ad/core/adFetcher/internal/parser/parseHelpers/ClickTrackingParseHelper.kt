/*
 * Builds a ClickTracking model from one click-tracking element as the VAST parser streams its
 * events. The start tag gives the id attribute and the start column, text gives the trimmed value,
 * and the closing tag captures the element's raw XML. One helper serves three element names, so
 * ClickTracking, NonLinearClickTracking and CompanionClickTracking all produce the same model
 * shape.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.ClickTracking

internal class ClickTrackingParseHelper : VastParserInterface {
    private val clickTracking = ClickTracking()
    /**
     * Column of the start tag, kept until the matching end tag so the XML span can be extracted;
     * stays null if no start event arrived.
     */
    var columnNumber: Int? = null

    /**
     * Always returns the model, so callers using ?.let never skip a click tracking.
     */
    override fun getEncapsulatedValue(): ClickTracking? {
        return clickTracking
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val xmlParser = vastParser.parser

        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = xmlParser.columnNumber
                clickTracking.id = xmlParser.getAttributeValue(null, ATTRIBUTE_ID)
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                clickTracking.value = xmlParser.text.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    TAG_CLICK_TRACKING,
                    TAG_NON_LINEAR_CLICK_TRACKING,
                    TAG_COMPANION_CLICK_TRACKING -> {
                        clickTracking.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, xmlParser.columnNumber)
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
