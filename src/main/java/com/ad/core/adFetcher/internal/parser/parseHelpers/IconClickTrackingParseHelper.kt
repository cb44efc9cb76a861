/*
 * Turns one IconClickTracking element into an IconClickTracking model. The start tag gives the id
 * and start column, text becomes the trimmed value, and the element's closing tag cuts its raw
 * XML. IconClicksParseHelper calls this helper through parseElement and appends each result to its
 * tracking list.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.ParserEvent.END_TAG_EVENT
import com.obleno.core.vast.ParserEvent.START_TAG_EVENT
import com.obleno.core.vast.ParserEvent.TEXT_TAG_EVENT
import com.obleno.core.vast.VastXmlParser
import vast.model.IconClickTracking

class IconClickTrackingParseHelper : VastParserInterface {

    companion object {
        const val TAG_ICON_CLICK_TRACKING = "IconClickTracking"
        const val ATTRIBUTE_ID = "id"
    }

    private val iconClickTracking = IconClickTracking()
    private var lineNumber: Int? = null

    override fun getEncapsulatedValue(): IconClickTracking? {
        // Always returns the object, even when the text is empty.
        return iconClickTracking
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                // A missing id becomes an empty string rather than null, unlike
                // CustomClickParseHelper, which stores the raw attribute.
                iconClickTracking.id = parser.getAttributeValue(null, ATTRIBUTE_ID) ?: ""
            }

            TEXT_TAG_EVENT -> {
                // If the text arrives in several events, the last one is kept.
                iconClickTracking.value = parser.text.trim()
            }

            END_TAG_EVENT -> when (parser.name) {
                TAG_ICON_CLICK_TRACKING -> {
                    iconClickTracking.xmlString = VastParserInterface.extractXmlString(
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
