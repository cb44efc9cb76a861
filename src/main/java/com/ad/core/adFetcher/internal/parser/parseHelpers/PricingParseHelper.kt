package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.ParserEvent
import vast.model.Pricing

/** Defines the amount for the advertiser to show the ad. */
internal class PricingParseHelper : VastParserInterface {

    /** Pricing object, which represents this parser, that will be entirely filled in and returned. */
    private val pricing = Pricing()

    companion object {

        /** Tag Name of xml element. */
        const val TAG_PRICING = "Pricing"

        /** Name of xml attribute. */
        const val ATTRIBUTE_PRICING_MODEL = "model"

        /** Name of xml attribute. */
        const val ATTRIBUTE_PRICING_CURRENCY = "currency"
    }

    /**
     * Never null, even when the element had no attributes or text.
     */
    override fun getEncapsulatedValue(): Pricing? {
        return pricing
    }

    private var columnNumber: Int? = null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                pricing.model = parser.getAttributeValue(null, ATTRIBUTE_PRICING_MODEL)
                pricing.currency = parser.getAttributeValue(null, ATTRIBUTE_PRICING_CURRENCY)
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed before parsing, so " 12.50 " becomes 12.50 exactly. Non-numeric text
                // gives null, and a later text event overwrites an earlier one.
                pricing.value = parser.text.trim().toBigDecimalOrNull()
            }

            ParserEvent.END_TAG_EVENT -> {
                // Only the Pricing closing tag finishes the element; other closing tags are
                // ignored.
                if (parser.name == TAG_PRICING) {
                    pricing.xmlString = VastParserInterface.extractXmlString(xml = vastParser.xml, columnNumber = columnNumber, parser.columnNumber)
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }
}
