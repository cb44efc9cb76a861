/*
 * Turns one Impression element into an Impression2. The start tag records the id and start column,
 * and text content becomes the trimmed value. At the element's closing tag, an InLine impression
 * with empty text is marked invalid, and the raw XML is cut either way. getEncapsulatedValue
 * reflects that check only after the end tag has been seen.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.ParserEvent.END_TAG_EVENT
import com.obleno.core.vast.ParserEvent.START_TAG_EVENT
import com.obleno.core.vast.ParserEvent.TEXT_TAG_EVENT
import com.obleno.core.vast.VastXmlParser
import vast.model.Impression2

class ImpressionParseHelper : VastParserInterface {

    companion object {
        const val TAG_IMPRESSION = "Impression"
        const val ATTRIBUTE_IMPRESSION_ID = "id"
    }

    private val impression: Impression2 = Impression2()

    override fun getEncapsulatedValue(): Impression2? {
        // Before the end tag arrives, the impression still counts as valid.
        return if (validImpression) impression else null
    }

    // An InLine impression without a URL is dropped
    private var validImpression = true
    private var lineNumber: Int? = null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                impression.impressionId = parser.getAttributeValue(null, ATTRIBUTE_IMPRESSION_ID)
            }

            TEXT_TAG_EVENT -> {
                // Trimming means whitespace-only content counts as empty in the end-tag check.
                impression.value = parser.text.trim()
            }

            END_TAG_EVENT -> when (parser.name) {
                TAG_IMPRESSION -> {
                    // Example: "<Impression>   </Impression>" under an InLine route trims to "",
                    // so it becomes invalid. The same element under a route without "InLine" is
                    // kept with an empty value.
                    if (route.contains("InLine") && impression.value.isEmpty()) {
                        validImpression = false
                    }

                    // Raw XML is cut even for an impression just marked invalid, starting from the
                    // column saved at the start tag.
                    impression.xmlString = VastParserInterface.extractXmlString(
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
