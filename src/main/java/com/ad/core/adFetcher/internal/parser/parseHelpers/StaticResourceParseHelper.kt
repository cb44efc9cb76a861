package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.ParserEvent
import vast.model.StaticResource

/** Describes the properties of the static resources for various ad formats. */
internal class StaticResourceParseHelper: VastParserInterface {

    /** StaticResource object, which represents this parser, that will be entirely filled in and returned. */
    private val staticResource = StaticResource()

    companion object {

        /** Tag Name of xml element. */
        const val TAG_STATIC_RESOURCE = "StaticResource"

        /** Name of xml attribute. */
        const val ATTRIBUTE_CREATIVE_TYPE = "creativeType"
    }

    /**
     * Never null. NonLinearParseHelper drops resources that lack a value or a creativeType, so
     * this object alone does not mean it is usable.
     */
    override fun getEncapsulatedValue(): StaticResource? {
        return staticResource
    }

    private var columnNumber: Int? = null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                staticResource.creativeType = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_TYPE)
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Whitespace-only text is stored as "" rather than null, and NonLinearParseHelper
                // counts that as a present value.
                staticResource.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // The XML is captured only on this element's own closing tag, starting at the
                // column recorded at the opening tag.
                if (parser.name == TAG_STATIC_RESOURCE) {
                    staticResource.xmlString = VastParserInterface.extractXmlString(xml = vastParser.xml, columnNumber = columnNumber, parser.columnNumber)
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }
}
