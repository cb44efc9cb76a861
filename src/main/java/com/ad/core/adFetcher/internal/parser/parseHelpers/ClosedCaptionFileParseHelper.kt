package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.ClosedCaptionFile

internal class ClosedCaptionFileParseHelper : VastParserInterface {
    private val closedCaptionFile = ClosedCaptionFile()
    override var columnNumber: Int? = null

    override fun getEncapsulatedValue(): ClosedCaptionFile? {
        return closedCaptionFile
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlParser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                // extractXml on the end tag needs this start column to cut out the element's
                // markup.
                columnNumber = xmlParser.columnNumber
                // A missing type or language attribute leaves that field null.
                closedCaptionFile.type = xmlParser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_TYPE)
                closedCaptionFile.language = xmlParser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_LANGUAGE)
            }

            VastParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed so the indentation around the file URL is not stored.
                closedCaptionFile.closedCaptionFile = xmlParser.text.trim()
            }

            VastParserEvent.END_TAG_EVENT -> {
                // Only the ClosedCaptionFile end tag sets xmlString. Any other end tag leaves it
                // unchanged.
                if (xmlParser.name == TAG_CLOSED_CAPTION_FILE) {
                    closedCaptionFile.xmlString = VastParserInterface.extractXml(vastParser.xml, columnNumber, xmlParser.columnNumber)
                }
            }

            else -> {}
        }
    }

    companion object {
        const val TAG_CLOSED_CAPTION_FILE = "ClosedCaptionFile"

        const val ATTRIBUTE_CLOSED_CAPTION_FILE_TYPE = "type"
        const val ATTRIBUTE_CLOSED_CAPTION_FILE_LANGUAGE = "language"
    }
}
