/*
 * Collects one AdParameters element from parser events. The start tag records its column and the
 * optional xmlEncoded flag, and text events fill a trimmed value. The matching end tag stores the
 * XML string that extractXmlString derives from the full XML and the two column positions.
 * getEncapsulatedValue returns the same instance every time and never returns null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.AdParameters

public class AdParametersParseHelper : VastParserInterface {
    private val adParameters = AdParameters()
    public var columnNumber: Int? = null

    public override fun onVastParserEvent(
        vastParser: VastXmlParser,
        vastParserEvent: ParserEvent,
        route: String,
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // The end tag handler pairs this saved column with its own column. It stays null
                // if no start tag event arrived first.
                columnNumber = parser.columnNumber
                val xmlEncodedString = parser.getAttributeValue(null, ATTRIBUTE_XML_ENCODED)
                // xmlEncoded is set only when the attribute is present, so a missing attribute
                // leaves the model's own default in place.
                if (xmlEncodedString != null) {
                    val xmlEncodedBoolean = xmlEncodedString.toBooleanPermissive()
                    adParameters.xmlEncoded = xmlEncodedBoolean
                }
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                // Each text event overwrites the value, so if several arrive, only the last
                // trimmed text is kept.
                val innerText = parser.text
                // parser.text takes everything in it including tabs, line breaks, etc., so we need to trim() it
                adParameters.value = innerText.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                // The name check means an end tag with any other name leaves xmlString unset.
                if (parser.name == TAG_AD_PARAMETERS) {
                    val xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    adParameters.xmlString = xmlString
                }
            }
            else -> {
                // We don't do anything here for other events
            }
        }
    }

    public override fun getEncapsulatedValue(): AdParameters? = adParameters

    public companion object {
        public const val TAG_AD_PARAMETERS: String = "AdParameters"
        public const val ATTRIBUTE_XML_ENCODED: String = "xmlEncoded"
    }
}
