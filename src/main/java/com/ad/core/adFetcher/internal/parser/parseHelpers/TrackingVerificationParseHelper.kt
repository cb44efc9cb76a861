package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.ParserEvent
import vast.model.TrackingVerification

/** Defines the tracking pixels used to measure the verification events related to the ad. */
internal class TrackingVerificationParseHelper : VastParserInterface {

    /** TrackingVerification object, which represents this parser, that will be entirely filled
    * in and returned. */
    private val trackingVerification = TrackingVerification()

    companion object {

        /** Tag Name of xml element. */
        const val TAG_TRACKING_EVENT = "Tracking"

        /** Name of xml attribute. */
        const val ATTRIBUTE_EVENT = "event"
    }

    /**
     * Never null, even when the event attribute and the text are both missing.
     */
    override fun getEncapsulatedValue(): TrackingVerification? {
        return trackingVerification
    }

    private var columnNumber: Int? = null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                trackingVerification.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed text; whitespace-only content becomes "" rather than null. A later text
                // event overwrites an earlier one.
                trackingVerification.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // The XML is captured only on the Tracking closing tag, from the column recorded
                // at the opening tag.
                if (parser.name == TAG_TRACKING_EVENT) {
                    trackingVerification.xmlString = VastParserInterface.extractXmlString(xml = vastParser.xml, columnNumber = columnNumber, parser.columnNumber)
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }
}
