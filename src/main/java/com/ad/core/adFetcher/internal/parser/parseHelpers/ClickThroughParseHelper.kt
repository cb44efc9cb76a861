/*
 * Collects one ClickThrough element from parser events. The start tag saves its column and the id
 * attribute, and text events set the trimmed value. The matching end tag stores the XML string
 * that extractXmlString derives from the full XML and the two columns. The same ClickThrough
 * instance is returned on every call, even before any event.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.ClickThrough

public class ClickThroughParseHelper : VastParserInterface {
    private val clickThrough = ClickThrough()
    public var columnNumber: Int? = null

    public override fun onVastParserEvent(
        vastParser: VastXmlParser,
        vastParserEvent: ParserEvent,
        route: String,
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // The end tag handler pairs this with its own column, and it remains null if no
                // start tag was seen.
                columnNumber = parser.columnNumber
                // id stays null when the attribute is missing.
                clickThrough.id =
                    parser
                        .getAttributeValue(null, ATTRIBUTE_ID)
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                // A later text event replaces an earlier one, so only the final trimmed text is
                // kept.
                val innerText = parser.text
                // parser.text takes everything in it including tabs, line breaks, etc. so we need to trim() it
                clickThrough.value = innerText.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                // End tags with any other name leave xmlString unset.
                if (parser.name == TAG_CLICK_THROUGH) {
                    val xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    clickThrough.xmlString = xmlString
                }
            }
            else -> {
                // We don't do anything here for other events
            }
        }
    }

    public override fun getEncapsulatedValue(): ClickThrough? = clickThrough

    public companion object {
        public const val TAG_CLICK_THROUGH: String = "ClickThrough"
        public const val ATTRIBUTE_ID: String = "id"
    }
}
