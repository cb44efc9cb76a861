/*
 * Turns one CustomClick element into a CustomClick2. The start tag gives its id and start column,
 * and the text content becomes the trimmed value. The element's own closing tag cuts its raw XML,
 * using the saved start column and the end column.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.ParserEvent.END_TAG_EVENT
import com.obleno.core.vast.ParserEvent.START_TAG_EVENT
import com.obleno.core.vast.ParserEvent.TEXT_TAG_EVENT
import com.obleno.core.vast.VastXmlParser
import vast.model.CustomClick2

class CustomClickParseHelper : VastParserInterface {

    companion object {
        const val TAG_CUSTOM_CLICK = "CustomClick"
        const val ATTRIBUTE_ID = "id"
    }

    private val customClick = CustomClick2()
    private var lineNumber: Int? = null

    override fun getEncapsulatedValue(): CustomClick2? {
        // Always returns the same object, so a missing id or text shows up as an unset field
        // rather than a null result.
        return customClick
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                customClick.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
            }

            TEXT_TAG_EVENT -> {
                // If several text events arrive, the last one overwrites the value.
                customClick.value = parser.text.trim()
            }

            // Only CustomClick's own end tag triggers extraction; other end tags are ignored.
            END_TAG_EVENT -> when (parser.name) {
                TAG_CUSTOM_CLICK -> {
                    customClick.xmlString = VastParserInterface.extractXmlString(
                        vastParser.xml,
                        lineNumber,
                        parser.columnNumber
                    )
                }
            }

            else -> {}
        }
    }
}
