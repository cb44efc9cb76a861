/*
 * Fills a ClosedCaptionFile model from one ClosedCaptionFile element as parser events arrive. The
 * start tag supplies the type and language attributes and the starting column, the text event
 * supplies the trimmed content, and the matching end tag stores the raw XML between the two
 * recorded columns.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.ClosedCaptionFile

internal class ClosedCaptionFileParseHelper : VastParserInterface {
    private val closedCaptionFile = ClosedCaptionFile()
    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): ClosedCaptionFile? {
        return closedCaptionFile
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val xmlParser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = xmlParser.columnNumber
                closedCaptionFile.type = xmlParser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_TYPE)
                closedCaptionFile.language = xmlParser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_LANGUAGE)
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Each text event replaces the previous value, so only the last text chunk is
                // kept, without surrounding whitespace.
                closedCaptionFile.value = xmlParser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // End tags of other names are ignored, so the raw XML is only captured when this
                // element closes.
                if (xmlParser.name == TAG_CLOSED_CAPTION_FILE) {
                    closedCaptionFile.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, xmlParser.columnNumber)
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
