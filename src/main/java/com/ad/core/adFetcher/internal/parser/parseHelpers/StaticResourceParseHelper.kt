package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.XmlEventType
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

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                staticResource.creativeType = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_TYPE)
            }

            XmlEventType.TEXT_TAG_EVENT -> {
                // Whitespace-only text is stored as "" rather than null, and NonLinearParseHelper
                // counts that as a present value.
                staticResource.value = parser.text.trim()
            }

            XmlEventType.END_TAG_EVENT -> {
                // The XML is captured only on this element's own closing tag, starting at the
                // column recorded at the opening tag.
                if (parser.name == TAG_STATIC_RESOURCE) {
                    staticResource.xmlString = getXmlString(xml = vastParser.xml, columnNumber = columnNumber, parser.columnNumber)
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }
}
