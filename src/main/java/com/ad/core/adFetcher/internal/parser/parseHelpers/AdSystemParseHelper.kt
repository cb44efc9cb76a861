/*
 * Collects one AdSystem element from parser events. The start tag saves its column and the version
 * attribute, and text events set the trimmed value. The matching end tag stores the XML string
 * derived from the full XML and both columns. The same AdSystem instance is always returned.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.AdSystem

public class AdSystemParseHelper : VastParserInterface {
    private val adSystem = AdSystem()
    public var columnNumber: Int? = null

    public override fun onVastParserEvent(
        vastParser: VastXmlParser,
        vastParserEvent: ParserEvent,
        route: String,
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // This column is saved for the end tag, and it stays null if no start tag event
                // came first.
                columnNumber = parser.columnNumber
                // version is null when the attribute is missing.
                adSystem.version =
                    parser
                        .getAttributeValue(null, ATTRIBUTE_AD_SYSTEM_VERSION)
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                // A later text event overwrites an earlier one, so only the last trimmed text
                // survives.
                val innerText = parser.text
                // parser.text takes everything in it including tabs, line breaks, etc. so we need to trim() it
                adSystem.value = innerText.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                // An end tag named anything other than AdSystem does not set xmlString.
                if (parser.name == TAG_AD_SYSTEM) {
                    val xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    adSystem.xmlString = xmlString
                }
            }
            else -> {
                // We don't do anything here for other events
            }
        }
    }

    public override fun getEncapsulatedValue(): AdSystem? = adSystem

    public companion object {
        public const val TAG_AD_SYSTEM: String = "AdSystem"
        public const val ATTRIBUTE_AD_SYSTEM_VERSION: String = "version"
    }
}
