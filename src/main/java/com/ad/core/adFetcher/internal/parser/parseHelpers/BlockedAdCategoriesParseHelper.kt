/*
 * Collects one BlockedAdCategories element from parser events. The start tag saves its column and
 * the authority attribute, and text events set the trimmed value. The matching end tag stores an
 * XML string derived from the full XML and the start and end columns. The same BlockedAdCategories
 * instance is returned on every call, whether or not any event arrived.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.BlockedAdCategories

public class BlockedAdCategoriesParseHelper : VastParserInterface {
    private val blockedAdCategories = BlockedAdCategories()
    public var columnNumber: Int? = null

    public override fun onVastParserEvent(
        vastParser: VastXmlParser,
        vastParserEvent: ParserEvent,
        route: String,
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // This start column is needed by the end tag handler, and it remains null without
                // a start tag event.
                columnNumber = parser.columnNumber
                // authority is null when the attribute is missing.
                blockedAdCategories.authority =
                    parser
                        .getAttributeValue(null, ATTRIBUTE_AUTHORITY)
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                // The value is overwritten on each text event, so only the last trimmed text is
                // kept.
                val innerText = parser.text
                // parser.text takes everything in it including tabs, line breaks, etc. so we need to trim() it
                blockedAdCategories.value = innerText.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                // The name check stops end tags with other names from setting xmlString.
                if (parser.name == TAG_BLOCKED_AD_CATEGORIES) {
                    val xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    blockedAdCategories.xmlString = xmlString
                }
            }
            else -> {
                // We don't do anything here for other events
            }
        }
    }

    public override fun getEncapsulatedValue(): BlockedAdCategories? = blockedAdCategories

    public companion object {
        public const val TAG_BLOCKED_AD_CATEGORIES: String = "BlockedAdCategories"
        public const val ATTRIBUTE_AUTHORITY: String = "authority"
    }
}
