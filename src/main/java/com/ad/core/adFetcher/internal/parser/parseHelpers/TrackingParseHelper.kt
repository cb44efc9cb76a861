package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.adFetcher.model.Tracking
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.ParserEvent

/** Describes the tracking events related to the ad. */
internal class TrackingParseHelper : VastParserInterface {

    /** Tracking object, which represents this parser, that will be entirely filled in and returned. */
    private val tracking = Tracking()

    companion object {

        /** Tag Name of xml element. */
        const val TAG_TRACKING = "Tracking"

        /** Name of xml attribute. */
        const val ATTRIBUTE_EVENT = "event"

        /** Name of xml attribute. */
        const val ATTRIBUTE_OFFSET = "offset"
    }

    /**
     * Never null; event, offset and value stay null when they are absent from the XML.
     */
    override fun getEncapsulatedValue(): Tracking? {
        return tracking
    }

    private var columnNumber: Int? = null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                tracking.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
                // The offset is kept as the raw attribute string and is not converted to a
                // duration here.
                tracking.offset = parser.getAttributeValue(null, ATTRIBUTE_OFFSET)

            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed text; whitespace-only content becomes "" rather than null, and a later
                // text event replaces an earlier one.
                tracking.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // Only the Tracking closing tag triggers the XML capture from the recorded opening
                // column.
                if (parser.name == TAG_TRACKING) {
                    tracking.xmlString = VastParserInterface.extractXmlString(xml = vastParser.xml, columnNumber = columnNumber, parser.columnNumber)
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }
}
