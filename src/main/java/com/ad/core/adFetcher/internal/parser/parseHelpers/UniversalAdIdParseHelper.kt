package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.ParserEvent
import vast.model.UniversalAdId

/**
 * Parses the UniversalAdId element, which identifies an ad together with the registry of that id.
 * A missing registry is stored as "unknown".
 */
internal class UniversalAdIdParseHelper : VastParserInterface {

    /** UniversalAdId object, which represents this parser, that will be entirely filled in and returned. */
    private val universalAdId = UniversalAdId()

    companion object {

        /** Tag Name of xml element. */
        const val TAG_UNIVERSAL_AD_ID = "UniversalAdId"

        /** Name of xml attribute. */
        const val ATTRIBUTE_UNIVERSAL_AD_ID_ID_REGISTRY = "idRegistry"
    }

    /**
     * Never null; idRegistry is always set once the opening tag has been seen.
     */
    override fun getEncapsulatedValue(): UniversalAdId? {
        return universalAdId
    }

    private var columnNumber: Int? = null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Only a missing attribute becomes "unknown"; an attribute present but empty is
                // kept as "".
                universalAdId.idRegistry =
                    parser.getAttributeValue(null, ATTRIBUTE_UNIVERSAL_AD_ID_ID_REGISTRY) ?: "unknown"
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed text, so whitespace-only content is stored as "" rather than null. A
                // later text event replaces an earlier one.
                universalAdId.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // The XML string is built only on this element's own closing tag, covering the
                // span from the opening tag's recorded column.
                if (parser.name == TAG_UNIVERSAL_AD_ID) {
                    universalAdId.xmlString =
                        VastParserInterface.extractXmlString(
                            xml = vastParser.xml,
                            columnNumber = columnNumber,
                            parser.columnNumber
                        )
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }
}
